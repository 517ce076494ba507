/*
 * Hosts a splash ad and tells a one-shot AdCallback when the splash is over. Dismissal, a no-fill
 * error and a load timeout all go through closeAd, which clears the child views and hands the
 * callback a result. That result is always marked not completed, with an ecpm of 0.0. Callers must
 * set the public callback field before the ad runs, because a null callback means nobody is
 * notified. Detaching from the window drops the callback without notifying it.
 */
package com.braletor.game.advert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.game.support.ad.callback.AdCallback;
import lib.game.support.ad.manager.AdManager;
import lib.game.support.ad.manager.AdResult;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.Objects;

public class SplashView extends FrameLayout implements ATSplashAdListener {

    public AdCallback callback;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The field is copied to a local and set to null before onResult runs. This means only the
     * first of several end events is delivered, for example a timeout followed by a dismiss, or a
     * closeAd called from inside onResult. The msg argument does not reach the result.
     */
    public final void closeAd(String msg) {
        removeAllViews();
        if (callback != null) {
            AdCallback callback = this.callback;
            this.callback = null;
            AdResult result = new AdResult();
            result.completed = false;
            result.ecpm = 0.0;
            callback.onResult(result);
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Objects.requireNonNull(AdManager.getInstance());
    }

    @Override
    public void onNoAdError(AdError adError) {
        Objects.requireNonNull(adError);
        Objects.requireNonNull(AdManager.getInstance());
        // A no-fill error ends the splash the same way a dismissal does. The error text goes only
        // into the unused msg.
        closeAd(adError.getFullErrorInfo());
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Objects.requireNonNull(AdManager.getInstance());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
        // Even an ad that was shown and then dismissed reports completed as false.
        closeAd(null);
    }

    @Override
    public void onAdLoadTimeout() {
        Objects.requireNonNull(AdManager.getInstance());
        closeAd("Timeout");
    }

    @Override
    public void onDetachedFromWindow() {
        // The callback is cleared first, so any closeAd that runs after detaching finds null and
        // notifies no one.
        callback = null;
        super.onDetachedFromWindow();
        removeAllViews();
    }
}
