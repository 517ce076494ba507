// Stand-in for the TopOn (AnyThink) ad SDK: there is no ad network here.
// A load always fails, so no interstitial is ever shown.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i("ATInterstitial", "load " + placementId);
        if (listener != null) {
            listener.onInterstitialAdLoadFail(new AdError("4001", "no ad network for " + placementId));
        }
    }

    public void show(Activity activity) {
    }
}
