/*
 * Forwards a rewarded-video AdResult to the game page by running JavaScript in MainActivity's
 * public WebView.
 */
package app.mini.core.ui;

import com.braletor.game.MainActivity;

import lib.game.support.ad.callback.AdCallback;
import lib.game.support.ad.manager.AdResult;

/** Hands the rewarded video's result to the game page: onVideoResult(completed, ecpm). */
public class VideoAdListener implements AdCallback {
    private final MainActivity activity;

    public VideoAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AdResult result) {
        // Builds the call by string concatenation, so a default AdResult gives
        // onVideoResult(false,0.0) and a completed one with ecpm 2.5 gives
        // onVideoResult(true,2.5).
        activity.webView.evaluateJavascript("onVideoResult(" + result.completed + "," + result.ecpm + ")", null);
    }
}
