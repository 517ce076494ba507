/*
 * Robolectric tests of MainActivity: its local asset server, sign-in and the anti-addiction start,
 * the JavaScript bridge commands, the rewarded-video round trip, back handling, interstitials on
 * return, and SplashView's ad events. Most tests build the activity through start(), and destroy()
 * tears it down after each test. Effects are read through shadows: the WebView's loaded URL and
 * last script, logged interstitials, the latest dialog and toast, started activities, and whether
 * the process was killed.
 */
package com.braletor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.braletor.game.advert.view.SplashView;
import com.braletor.game.advert.view.VideoActivity;
import com.kaleidoscopics.midst.insinuate.R;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.tapdb.sdk.TapDB;

import app.mini.core.ui.AgreementDialog;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lib.game.support.ad.manager.AdManager;
import lib.game.support.ad.manager.AdResult;
import lib.game.support.widget.AgeDialog;
import lib.tracking.core.Analytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private static final String GAME_URL = "http://127.0.0.1:44499/index.html";
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * setup takes the activity through create, start and resume, so everything MainActivity does
     * on start has happened before a test looks.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ShadowWebView web() {
        return shadowOf(main.webView);
    }

    private MainActivity.JsBridge bridge() {
        // Reads the object the page reaches as GameBridge; the cast fails if the registered
        // interface is of another class.
        return (MainActivity.JsBridge) web().getJavascriptInterface("GameBridge");
    }

    private static int interstitials() {
        // Counts Robolectric's captured log entries under the ATInterstitial tag, which these
        // tests read as the number of interstitials requested; within a test the count is a
        // running total.
        return ShadowLog.getLogsForTag("ATInterstitial").size();
    }

    private static int status(String url) throws Exception {
        // getResponseCode returns the status even for 404, where reading the body would throw.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    private static boolean killed() {
        // Robolectric records a killProcess on the own pid instead of ending the JVM, so an exit
        // through Process.killProcess shows up here.
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void localServerServesAssetsWhileTheGameLives() throws Exception {
        start();
        assertEquals(200, status(GAME_URL));
        assertEquals(404, status("http://127.0.0.1:44499/missing.js"));
        // The first activity is destroyed before the test's own ServerSocket takes port 44499, so
        // the second start meets a port it cannot bind and must still load the game and show the
        // agreement notice.
        destroy();
        try (ServerSocket taken = new ServerSocket(44499, 1, InetAddress.getByName("127.0.0.1"))) {
            start();
            assertEquals(GAME_URL, web().getLastLoadedUrl());
            assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        }
    }

    @Test
    public void gameScreenSignsInAndStartsAntiAddiction() {
        start();
        assertEquals(GAME_URL, web().getLastLoadedUrl());
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
        assertEquals(0, interstitials());

        // The flag is static, so it is cleared here to make the later check depend on this click
        // alone.
        AntiAddictionUIKit.entered = false;
        // Closing the agreement notice starts sign-in; the checks that follow trace the object id
        // from the signed-in user to TapDB and the anti-addiction kit.
        SplashFlowTest.click(ShadowDialog.getLatestDialog(), R.id.notice_ok);
        assertEquals("YOUR_TAP_CLIENT_ID", TapBootstrap.config.clientId);
        String userId = TDSUser.getCurrentUser().getObjectId();
        assertEquals(userId, TapDB.user);
        assertEquals(userId, AntiAddictionUIKit.userId);
        assertEquals(1, interstitials());
        assertTrue(AntiAddictionUIKit.entered);

        // Callback code 1030 must request a second interstitial and leave the process alive, while
        // 9002 must finish the activity and kill the process.
        AntiAddictionUIKit.callback.onCallback(1030, null);
        assertEquals(2, interstitials());
        assertFalse(killed());
        AntiAddictionUIKit.callback.onCallback(9002, null);
        assertTrue(main.isFinishing() && killed());
    }

    @Test
    public void bridgeRunsTheGamesRequests() {
        start();
        // home and an unknown command leave no visible trace: the notice from start stays the
        // latest dialog, and no activity or toast appears.
        bridge().setJsContent("home", "");
        bridge().setJsContent("unknown", "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        bridge().setJsContent("age", "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgeDialog);
        // The interstitial load fails here, and the ad_failed toast shows that the failure was
        // reported, the path showInterstitial takes when notify is set.
        bridge().setJsContent("insert", "");
        assertEquals(1, interstitials());
        assertEquals(main.getString(R.string.ad_failed), ShadowToast.getTextOfLatestToast());
        bridge().setJsContent("close", "");
        assertTrue(killed());
    }

    @Test
    public void videoScreenHandsItsResultToTheGamePage() {
        start();
        bridge().setJsContent("video", "");
        // A video request first logs the purchase, reward and TapDB play events, then starts
        // VideoActivity; that intent is reused below to build the video screen.
        assertEquals("yes", Analytics.defaultLogger.events.get("purchase").optString("is_success"));
        assertEquals("video", Analytics.defaultLogger.events.get("reward").optString("video"));
        assertEquals("video", TapDB.events.get("#video_play").optString("#play"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = video.get();
        assertEquals("No video ads in this build", ((TextView) activity.findViewById(R.id.video_msg)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.video_loading).getVisibility());
        assertTrue(Game.instance.videoShowing);

        // Cancelling hands an unwatched result to the page: AdResult's defaults give
        // onVideoResult(false,0.0), and the callback is cleared after delivery.
        activity.findViewById(R.id.agr_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(AdManager.getInstance().callback);
        assertEquals("onVideoResult(false,0.0)", web().getLastEvaluatedJavascript());
        bridge().setJsContent("video", "");
        VideoActivity watched = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ATAdInfo info = new ATAdInfo();
        info.ecpm = 2.5;
        watched.rewardListener.onReward(info);
        watched.rewardListener.onRewardedVideoAdClosed(info);
        assertEquals("onVideoResult(true,2.5)", web().getLastEvaluatedJavascript());
        video.pause().stop().destroy();
        assertFalse(Game.instance.videoShowing);
    }

    @Test
    public void backGoesBackThenAsksTwiceToExit() {
        start();
        web().setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web().getGoBackInvocations());
        web().setCanGoBack(false);
        // Without WebView history, the first press only warns and the second press ends the
        // process.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(killed());
        main.onBackPressed();
        assertTrue(killed());
    }

    @Test
    public void everySecondReturnShowsAnInterstitial() {
        start();
        // Each pause and resume is one return to the game: the first requests an interstitial, the
        // second does not, and with videoShowing set two more returns add none.
        controller.pause().resume();
        assertEquals(1, interstitials());
        controller.pause().resume();
        assertEquals(1, interstitials());
        Game.instance.videoShowing = true;
        controller.pause().resume().pause().resume();
        assertEquals(1, interstitials());
    }

    @Test
    public void splashViewClosesOnEachAdEventOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashView view = new SplashView(activity, null);
        List<AdResult> results = new ArrayList<>();
        Runnable[] events = {() -> view.onNoAdError(new AdError("4001", "no fill")), view::onAdLoadTimeout,
                () -> view.onAdDismiss(null, null)};
        view.callback = results::add;
        view.addView(new View(activity));
        view.onAdLoaded(false);
        assertEquals(1, view.getChildCount());
        assertTrue(results.isEmpty());
        // Each event runs twice on a fresh child and callback; the view must empty itself, and the
        // final count of three results shows each pair delivered exactly once.
        for (Runnable event : events) {
            view.addView(new View(activity));
            view.callback = results::add;
            event.run();
            event.run();
            assertEquals(0, view.getChildCount());
        }
        assertEquals(events.length, results.size());
        assertFalse(results.get(0).completed || results.get(1).completed || results.get(2).completed);

        // Once attached to and then removed from the activity's content, the view must deliver
        // nothing on a later timeout, so the count stays at three.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
        view.callback = results::add;
        content.removeView(view);
        view.onAdLoadTimeout();
        assertEquals(events.length, results.size());
    }
}
