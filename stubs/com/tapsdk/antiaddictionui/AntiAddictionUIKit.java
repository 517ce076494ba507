// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
// A start always passes: the callback is answered with 500 (login passed).
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.HashMap;

public class AntiAddictionUIKit {
    public static Config config;
    public static AntiAddictionUICallback callback;
    public static String userId;
    public static boolean entered;

    public static void init(Activity activity, Config config) {
        AntiAddictionUIKit.config = config;
    }

    public static void setAntiAddictionCallback(AntiAddictionUICallback callback) {
        AntiAddictionUIKit.callback = callback;
    }

    public static void startupWithTapTap(Activity activity, String userId) {
        AntiAddictionUIKit.userId = userId;
        callback.onCallback(500, new HashMap<>());
    }

    public static void enterGame() {
        entered = true;
    }
}
