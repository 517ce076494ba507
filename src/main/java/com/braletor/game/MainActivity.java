/*
 * Hosts the game in a WebView and connects it to the native SDKs. onCreate starts a local HTTP
 * server on a fixed port, adds the JsBridge and shows the agreement dialog. Closing that dialog
 * starts TapTap/TapDB, logs the user in, and then starts anti-addiction through loginWithUserId,
 * whose callback can open the game or close the app. The page then calls JsBridge.setJsContent
 * with command strings, which are matched against the remote config. The lifecycle methods handle
 * double-back to exit, an interstitial on every second resume, pausing WebView timers while
 * stopped, and shutting down the server and WebView.
 */
package com.braletor.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.mini.core.LoginCallback;
import lib.game.support.ad.manager.AdManager;
import app.mini.core.common.AppConfig;
import app.mini.core.common.LocalServer;
import lib.game.support.widget.AgeDialog;
import app.mini.core.ui.AgreementDialog;
import app.mini.core.ui.VideoAdListener;
import app.mini.core.ui.WebBaseActivity;
import lib.tracking.core.Analytics;
import lib.tracking.core.log.ReportHelper;
import lib.tracking.game.GameReportHelper;
import lib.tracking.util.BooleanHelper;

import cn.leancloud.LCObject;

import com.kaleidoscopics.midst.insinuate.R;
import com.braletor.game.advert.view.VideoActivity;
import com.braletor.game.bean.JsonString;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.entities.TapAntiAddictionConfig;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.tapdb.sdk.TapDB;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends WebBaseActivity {

    /**
     * Static so the previous toast can be found and cancelled before a new one is shown, which
     * keeps repeated presses from stacking toasts.
     */
    public static Toast exitToast;
    /**
     * Counts every onResume, including the first one after onCreate.
     */
    public int resumeCount = 0;

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // 两秒内再次按返回键才退出，否则提示
            long now = System.currentTimeMillis();
            // Counts as a first press when there was no earlier press (time 0) or the last one was
            // more than 2000 ms ago. Example: a press at 10000 and another at 11500 are 1500 ms
            // apart, so the app exits; a press at 13000 after one at 10000 is 3000 ms apart, so
            // the toast shows again.
            boolean firstPress = 0L == lastBackPressTime | now - lastBackPressTime > 2000L;
            // Updated on every press, so each press starts a new two-second window.
            lastBackPressTime = now;
            if (firstPress) {
                String text = AppConfig.getConfig().getText_exist();
                // When the config has no exit text, no toast appears, but the press still counts
                // toward the second-press exit.
                if (!TextUtils.isEmpty(text)) {
                    if (exitToast != null) {
                        // cancel is wrapped so that an error from a stale toast does not stop the
                        // new one from being shown.
                        try {
                            exitToast.cancel();
                        } catch (Throwable e) {

                        }
                        exitToast = null;
                    }
                    exitToast = Toast.makeText(Game.instance.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    exitToast.show();
                }
            } else {
                AppConfig.exit();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The field is read once into a local, so the null check and the stop act on the same
        // object.
        LocalServer server = localServer;
        if (server != null) {
            // 停止本地服务并关闭所有连接
            try {
                server.stop();
            } catch (Exception e) {
                Logger.getLogger(NanoHTTPD.class.getName()).log(Level.SEVERE, "Could not stop all connections", e);
            }
        }
        // The WebView is destroyed before super.onDestroy. The field is then nulled so that the
        // null checks in onStart and onStop skip it.
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        // 每第二次回到前台时展示插屏
        if (resumeCount % 2 == 0 && !Game.instance.videoShowing) {
            showInterstitial(false);
        }
    }

    /**
     * Read once when the class loads. String.format fills in the local server port, so the
     * configured URL must contain a matching format placeholder.
     */
    public static String gameUrl = AppConfig.getConfig().getUrl_game();
    public LocalServer localServer;

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // start local server
        int port = 44499;
        // If creating or starting the server throws, the catch branch runs the same WebView,
        // bridge, dialog and load steps and then returns, so the setup runs once either way.
        try {
            localServer = new LocalServer(this, port);
            localServer.start();
        } catch (Throwable e) {
            e.printStackTrace();
            // webView is used on the next line, so initWebView has to run first.
            initWebView();

            webView.addJavascriptInterface(new JsBridge(), AppConfig.getConfig().getJs_name());
            // Same dismiss handling as the main path below: TapDB config, version lookup,
            // TapBootstrap init, then login.
            AgreementDialog dialog = new AgreementDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    TapDBConfig config = new TapDBConfig();
                    config.setEnable(true);
                    config.setChannel(AppConfig.getChannel());
                    Context ctx = Game.instance.getContext();
                    String versionName = "0";
                    try {
                        versionName = ctx.getPackageManager().getPackageInfo(Game.instance.getContext().getPackageName(), 0).versionName;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    config.setGameVersion(versionName);
                    TapBootstrap.init(MainActivity.this, new TapConfig.Builder()
                        .withAppContext(getApplicationContext())
                        .withClientId(AppConfig.getConfig().getTap_id())
                        .withClientToken(AppConfig.getConfig().getTap_token())
                        .withServerUrl(AppConfig.getConfig().getTap_url())
                        .withRegionType(0)
                        .withTapDBConfig(config)
                        .withAntiAddictionConfig(new TapAntiAddictionConfig(true))
                        .build());
                    LCObject currentUser = TDSUser.getCurrentUser();

                    if (null != currentUser) {
                        loginWithUserId(currentUser.getObjectId());
                    } else {
                        TDSUser.logInAnonymously().subscribe(new LoginCallback(MainActivity.this));
                    }
                }
            });
            dialog.show();
            // load game
            webView.loadUrl(String.format(gameUrl, port));

            GameReportHelper.onEventRegister("wechat", true);
            return;
        }

        initWebView();
        webView.addJavascriptInterface(new JsBridge(), AppConfig.getConfig().getJs_name());
        // All TapTap setup waits until this dialog closes, so no Tap SDK call happens before then.
        AgreementDialog dialog = new AgreementDialog(getContext());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TapDBConfig config = new TapDBConfig();
                config.setEnable(true);
                config.setChannel(AppConfig.getChannel());
                Context ctx = Game.instance.getContext();
                // If the package lookup throws, "0" is reported as the game version.
                String versionName = "0";
                try {
                    versionName = ctx.getPackageManager().getPackageInfo(Game.instance.getContext().getPackageName(), 0).versionName;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                config.setGameVersion(versionName);
                // Bootstrap has to finish before TDSUser is read, because the user API depends on
                // the client id, token and server URL given here.
                TapBootstrap.init(MainActivity.this, new TapConfig.Builder()
                        .withAppContext(getApplicationContext())
                        .withClientId(AppConfig.getConfig().getTap_id())
                        .withClientToken(AppConfig.getConfig().getTap_token())
                        .withServerUrl(AppConfig.getConfig().getTap_url())
                        .withRegionType(0)
                        .withTapDBConfig(config)
                        .withAntiAddictionConfig(new TapAntiAddictionConfig(true))
                        .build());
                LCObject currentUser = TDSUser.getCurrentUser();

                // An existing cached user goes straight to anti-addiction. Otherwise an anonymous
                // login is started, and its result goes to LoginCallback.
                if (null != currentUser) {
                    loginWithUserId(currentUser.getObjectId());
                } else {
                    TDSUser.logInAnonymously().subscribe(new LoginCallback(MainActivity.this));
                }
            }
        });
        dialog.show();
        // load game
        webView.loadUrl(String.format(gameUrl, port));

        GameReportHelper.onEventRegister("wechat", true);

    }

    /**
     * Zero means no back press yet, and onBackPressed treats that as a first press.
     */
    public long lastBackPressTime;

    /**
     * Sets the TapDB user and starts TapTap anti-addiction for the given user id.
     * @param userId User id of leancloud
     */
    public final void loginWithUserId(String userId) {
        // Ties TapDB events to the same user id that anti-addiction uses below.
        TapDB.setUser(userId);
        Config config = new Config.Builder()
            .withClientId(AppConfig.getConfig().getTap_id()) // 设置网游的 Client ID
            .showSwitchAccount(false) // 是否显示切换账户按钮
            .build();
        // The callback is registered before init and startup, so it is in place for the codes that
        // startup produces.
        AntiAddictionUIKit.setAntiAddictionCallback(new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                // Code 500 shows an interstitial and then enters the game. 1030 runs startup again
                // for the same user. 9002 closes the activity and exits. Any other code is
                // ignored.
                if (code == 500) {
                    showInterstitial(false);
                    AntiAddictionUIKit.enterGame();
                } else if (1030 == code) {
                    AntiAddictionUIKit.startupWithTapTap(MainActivity.this, userId);
                } else if (9002 == code) {
                    finish();
                    AppConfig.exit();
                }  else if (500 == code) {
                    showInterstitial(false);
                    AntiAddictionUIKit.enterGame();
                }
            }
        });
        // 初始化防沉迷系统
        AntiAddictionUIKit.init(this, config);
        // Must follow init, which takes the config with the client id built above.
        AntiAddictionUIKit.startupWithTapTap(this, userId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // pauseTimers and resumeTimers apply to every WebView in the process. The null check
        // covers the period after onDestroy has cleared the field.
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void setJsContent(String content, String url) {
            // Dialogs, activity starts and interstitials need the UI thread, so the whole dispatch
            // is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsonString json = AppConfig.getConfig();
                    // The content is compared with each configured command in order, and the first
                    // match returns. The home command is accepted and does nothing; an unknown
                    // string also does nothing.
                    if (json.getJs_home().equals(content)) {
                        return;
                    }

                    if (json.getJs_age().equals(content)) {
                        new AgeDialog(MainActivity.this).show();
                        return;
                    }

                    if (json.getJs_video().equals(content)) {
                        // The listener is set before VideoActivity starts, so it is already in
                        // place when that activity runs. NEW_TASK is added to the intent.
                        AdManager.getInstance().callback = new VideoAdListener(MainActivity.this);
                        Intent in = new Intent(MainActivity.this, VideoActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        // 购买事件上报
                        try {
                            JSONObject para = new JSONObject();
                            para.put("content_type", "gift");  // 激励名字
                            para.put("content_name","flower");
                            para.put("content_id", "008");  //  激励内容 ID
                            para.put("content_num", 1); // 激励内容数量
                            para.put("payment_channel","wechat");
                            para.put("currency", "¥");
                            para.put("is_success", BooleanHelper.format(true));
                            para.put("currency_amount", 1);
                            // Every rewarded-video request is reported as a fixed purchase of one
                            // "gift" item worth 1.
                            Analytics.defaultLogger.onEvent("purchase", para, 1);
                        } catch (JSONException e) {
                            ReportHelper.getInstance().error(Collections.singletonList("GameReportHelper"), "JSON handle failed", e);
                        }
                        try {
                            JSONObject object = new JSONObject();
                            object.put("video", AppConfig.getConfig().getLog_event_video());
                            Analytics.defaultLogger.onEvent("reward", object);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // TapDB 上报
                        JSONObject object = new JSONObject();
                        try {
                            // The config's video log value goes into TapDB under the "#play" key
                            // of the "#video_play" event.
                            object.put("#play", AppConfig.getConfig().getLog_event_video());
                            TapDB.trackEvent("#video_play", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    if (json.getJs_insert().equals(content)) {
                        showInterstitial(true);
                        return;
                    }

                    if (json.getJs_close().equals(content)) {
                        // The close command ends the app through AppConfig.exit without calling
                        // finish first.
                        AppConfig.exit();
                        return;
                    }

                }
            });
        }
    }

}
