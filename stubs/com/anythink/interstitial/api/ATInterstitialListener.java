// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);
}
