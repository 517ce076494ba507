// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId, appKey, channel;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setAdLogoVisible(boolean visible) {
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }
}
