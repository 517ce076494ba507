// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    public static TapConfig config;

    public static void init(Activity activity, TapConfig config) {
        TapBootstrap.config = config;
    }
}
