/*
 * Starts the services every process of the app needs: it stores itself in the static instance,
 * sets up MMKV storage, gives each non-main process its own WebView data directory,
 * pre-initialises Umeng, and loads the config and feature flags. Full Umeng and TopOn ad setup is
 * in initSdk. That runs during startup only when the "new_people" flag is on; otherwise it is left
 * to callers of initSdk.
 */
package com.braletor.game;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.mini.core.keys.AppKeys;
import app.mini.core.common.AppConfig;
import lib.game.support.util.FeatureFlags;

import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class Game extends Application {

    /**
     * Set in onCreate. Other classes reach the application context and the shared flags through
     * it, so it is null until the Application has been created.
     */
    public static Game instance;
    public boolean initialized = false;
    /**
     * MainActivity.onResume reads this to skip its interstitial while a video is showing; nothing
     * in this class changes it.
     */
    public boolean videoShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(getApplicationContext());
        // 设置 WebView 数据目录后缀（Android 9.0+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9+ will not let two processes share one WebView data directory. Every
            // process whose name differs from the package name (the main process) therefore gets
            // its own name as a suffix.
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // 预初始化友盟
        UMConfigure.preInit(getApplicationContext(), AppKeys.umengAppKey, AppConfig.getChannel());
        AppConfig.getConfig();
        FeatureFlags.load();
        if (FeatureFlags.store.isEnabled("new_people")) {
            initSdk();
        }
    }

    public void initSdk() {
        // The flag is set before any SDK call, so a second call returns at once, even if the first
        // one threw part-way through.
        if(initialized) return;
        initialized = true;
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.init(getApplicationContext(), AppKeys.umengAppKey, AppConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        //友盟加载完毕，初始化传媒SDK
        Context ctx = getApplicationContext();
        String channel = AppConfig.getChannel();
        String appId = "YOUR_TOPON_APP_ID";
        if (!TextUtils.isEmpty(appId)) {
            ATCommonConfig.isShowInitErrorTips = false;
            ATSDK.setNetworkLogDebug(true);
            ATSDK.setAdLogoVisible(true);
            ATSDK.init(ctx, appId, AppKeys.topOnAppKey);
            ATSDK.setChannel(channel);
        }
    }

    /**
     * Goes through the static instance rather than this, so it gives the same context whichever
     * object it is called on.
     */
    public Context getContext() {
        return instance.getApplicationContext();
    }

}
