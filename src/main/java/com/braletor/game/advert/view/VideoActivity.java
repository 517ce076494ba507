/*
 * Shows a loading screen for a rewarded video and turns the end of that screen into an AdResult
 * for the AdManager's pending callback. The anonymous listener records the reward flag, ecpm and
 * network id as the ad reports them. A failed play replaces the spinner with the error text, and
 * both the ad's close event and the cancel button call finish. finish copies the recorded values,
 * resets the fields, and delivers the result at most once by clearing manager.callback before
 * calling it. onCreate sets Game.instance.videoShowing and onDestroy clears it again.
 */
package com.braletor.game.advert.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.game.support.ad.callback.AdCallback;
import lib.game.support.ad.manager.AdLoader;
import lib.game.support.ad.manager.AdManager;
import lib.game.support.ad.manager.AdResult;
import lib.game.support.base.BaseActivity;
import app.mini.core.common.AppConfig;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.kaleidoscopics.midst.insinuate.R;
import com.braletor.game.Game;

import java.util.Objects;

public class VideoActivity extends BaseActivity implements View.OnClickListener {
    public static final int videoDefaultCode = 0;
    public double ecpm;
    public boolean rewarded;
    public int networkFirmId;
    public String errorMessage;
    public boolean playClicked;

    {
        rewarded = false;
    }

    public ATRewardVideoAutoEventListener rewardListener = new ATRewardVideoAutoEventListener() {

        @Override
        public void onReward(ATAdInfo entity) {
            // These values are captured only when a reward arrives. If the ad closes without a
            // reward, finish reports rewarded false and ecpm 0.0.
            rewarded = true;
            networkFirmId = entity.getNetworkFirmId();
            ecpm = entity.getEcpm();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            playClicked = true;
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            Objects.requireNonNull(AdManager.getInstance());
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorMsg, ATAdInfo entity) {
            Objects.requireNonNull(errorMsg);
            Objects.requireNonNull(AdManager.getInstance());
            showLoadingError(errorMsg.getFullErrorInfo());
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();

        // The values are copied before the fields are reset so the result describes this showing.
        // As an example, a reward with ecpm 1.5 followed by a close yields AdResult(1.5, true). A
        // second finish, such as a tap on cancel afterwards, would see 0.0 and false.
        double ecpm = this.ecpm;
        boolean rewarded = this.rewarded;
        Objects.requireNonNull(Game.instance);
        this.ecpm = 0.0;
        this.rewarded = false;
        errorMessage = null;
        networkFirmId = 0;

        AdResult result = new AdResult(ecpm, rewarded);
        AdManager manager = AdManager.getInstance();
        AdCallback callback = manager.callback;
        // The callback is nulled before onResult, so repeated finish calls reach it only once.
        if (callback != null) {
            manager.callback = null;
            callback.onResult(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_video);
        Game.instance.videoShowing = true;

        ((ProgressBar) findViewById(R.id.video_loading)).setIndeterminate(true);
        ((TextView) findViewById(R.id.video_msg)).setText(AppConfig.getConfig().getAd_loading());
        findViewById(R.id.agr_cancel).setOnClickListener(this);

        Objects.requireNonNull(AdLoader.getInstance());
        String error;
        // The tested string is a non-empty literal, so this check takes the else branch. The
        // screen then ends showing the configured development message instead of the spinner.
        if (TextUtils.isEmpty("YOUR_PLACEMENT_ID")) {
            error = AppConfig.getConfig().getAd_id_error();
        } else {
            Objects.requireNonNull(Game.instance);
            error = AppConfig.getConfig().getAd_develop();
        }
        showLoadingError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ProgressBar) findViewById(R.id.video_loading)).setIndeterminate(false);
        // Clears the flag that onCreate set, so Game sees that no video screen is up.
        Game.instance.videoShowing = false;
    }

    /**
     * Stops the indeterminate animation, removes the spinner from the layout, and puts the text in
     * its place. The message is also kept in errorMessage until finish resets it.
     */
    public final void showLoadingError(String errorMsg) {
        ProgressBar loading = findViewById(R.id.video_loading);
        loading.setIndeterminate(false);
        loading.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.video_msg)).setText(errorMsg);
        errorMessage = errorMsg;
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
