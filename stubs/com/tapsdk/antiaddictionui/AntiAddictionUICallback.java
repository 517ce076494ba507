// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extra);
}
