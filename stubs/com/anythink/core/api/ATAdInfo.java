// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.core.api;

public class ATAdInfo {
    public int networkFirmId;
    public double ecpm;

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
