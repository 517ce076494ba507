/*
 * Controls entry to MainActivity, passing through a new-user dialog, a phone-state permission
 * request and an optional age dialog. onCreate shows NewUserDialog unless the "new_people" flag is
 * set. Declining finishes the activity and calls AppConfig.onDeclined; otherwise checkPermissions
 * runs. checkPermissions calls enterMain directly if the "permission" flag is set or the
 * permission is held. Otherwise it reveals a permission panel and requests the permission after a
 * delay, and the result of that request calls enterMain. enterMain starts the SDK and the default
 * analytics logger, logs registration and activation events, and opens MainActivity unless the age
 * dialog is open. In that case the dialog's dismissal calls enterMain again.
 */
package com.braletor.game.view;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lib.game.support.base.BaseActivity;
import app.mini.core.common.AppConfig;
import lib.game.support.util.FeatureFlags;
import lib.game.support.widget.AgeDialog;
import lib.game.support.widget.NewUserDialog;
import lib.tracking.core.Analytics;
import lib.tracking.core.AppLogConfig;
import lib.tracking.core.AppLogger;
import lib.tracking.core.config.AppLogDefaults;
import lib.tracking.core.log.ReportHelper;
import lib.tracking.util.BooleanHelper;

import com.kaleidoscopics.midst.insinuate.R;
import com.braletor.game.Game;
import com.braletor.game.MainActivity;
import com.braletor.game.bean.JsonString;

import java.util.Collections;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    public static final int splashDefaultCode = 0;

    /**
     * True only while the AgeDialog is open. enterMain and the permission result check it so
     * navigation waits until the dialog closes.
     */
    public boolean ageDialogShowing;

    public final void enterMain() {
        Game.instance.initSdk();

        Application app = Game.instance;
        Objects.requireNonNull(app);

        AppLogConfig config = new AppLogConfig("YOUR_APPLOG_APP_ID", AppConfig.getChannel());
        config.filter = AppLogDefaults.DEFAULT_FILTER;
        AppLogger appLogger = Analytics.defaultLogger;
        appLogger.setEnableEvent(true);
        config.playEnabled = true;
        config.abEnabled = true;
        config.autoStart = true;
        config.autoTrackEnabled = true;
        config.logEnabled = true;
        Context context = app.getApplicationContext();
        // the default logger may only be initialized once
        synchronized (Analytics.class) {
            // Analytics.initialized is set under the class lock and is what checkFlag tests. This
            // keeps init of the shared default logger to one run, since enterMain can run more
            // than once. The calls after this block run on every entry.
            if (!BooleanHelper.checkFlag(Analytics.initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                Analytics.initialized = true;
                // Supplies a default stats name only when the config carries none, so a name
                // already set in AppLogConfig is kept.
                if (TextUtils.isEmpty(config.statsName) && !TextUtils.isEmpty("applog_stats")) {
                    config.statsName = "applog_stats";
                }
                appLogger.init(context, config);
            }
        }
        appLogger.setHeaderInfo(AppConfig.getConfig().getLog_header(), 1);
        appLogger.start();
        try {
            JSONObject obj = new JSONObject();
            obj.put("method", "wechat");
            obj.put("is_success", BooleanHelper.format(true));
            appLogger.onEvent("register", obj, 1);
        } catch (JSONException e) {
            ReportHelper.getInstance().error(Collections.singletonList("GameReportHelper"), "JSON handle failed", e);
        }

        appLogger.setEventListener(this);
        appLogger.onActiveEvent(AppConfig.getConfig().getLog_event_active());

        // While the age dialog is open, navigation is deferred; the dialog's dismiss listener
        // calls enterMain again to start MainActivity. overridePendingTransition(0, 0) after
        // finish removes the transition animation.
        if (!ageDialogShowing) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    public final void checkPermissions() {
        FeatureFlags.load();
        // Once the request below has been issued the flag is set. From then on this path goes
        // straight to enterMain whether the permission was granted or denied.
        if (FeatureFlags.store.isEnabled("permission")) {
            enterMain();
        } else {
            boolean permission;
            // Before Android M, permissions are granted at install time, so no runtime check is
            // needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            } else {
                permission = true;
            }
            if (permission) {
                enterMain();
            } else {
                final View view = findViewById(R.id.permission);
                view.setVisibility(View.VISIBLE);
                // The panel is made visible first and the system request fires 666 ms later. The
                // flag is set just before requesting, so the request happens only once.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeatureFlags.load();
                        FeatureFlags.store.setEnabled("permission", true);
                        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0x03e8);
                    }
                }, 666);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the dialog appears so that an enterMain triggered meanwhile, such
        // as by the permission result, does not leave the screen underneath it.
        ageDialogShowing = true;
        AgeDialog dialog = new AgeDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ageDialogShowing = false;
                enterMain();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initBase();

        JsonString config = AppConfig.getConfig();
        ((TextView) findViewById(R.id.tv_tips)).setText(config.getSplash_tips());
        ((TextView) findViewById(R.id.tv_title)).setText(config.getSplash_permission_title());
        ((TextView) findViewById(R.id.tv_permission)).setText(config.getSplash_permission_tips());
        findViewById(R.id.iv_age).setOnClickListener(this);

        FeatureFlags.load();
        if (!FeatureFlags.store.isEnabled("new_people")) {
            NewUserDialog dialog = new NewUserDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FeatureFlags.load();
                    // The flag is read again after the dialog closes. If it is still unset, the
                    // user is treated as having declined.
                    if (!FeatureFlags.store.isEnabled("new_people")) {
                        finish();
                        AppConfig.onDeclined();
                    } else {
                        checkPermissions();
                    }
                }
            });
            dialog.show();
        } else {
            checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        findViewById(R.id.permission).setVisibility(View.GONE);
        // The grant results are not checked, so a denial also enters the game. The call is skipped
        // while the age dialog is open, because its dismissal enters instead, and skipped once the
        // activity is already finishing.
        if (!ageDialogShowing && !isFinishing()) {
            enterMain();
        }
    }
}
