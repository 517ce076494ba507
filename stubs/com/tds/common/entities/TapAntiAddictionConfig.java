// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
package com.tds.common.entities;

public class TapAntiAddictionConfig {
    public final boolean enable;

    public TapAntiAddictionConfig(boolean enable) {
        this.enable = enable;
    }
}
