/*
 * Robolectric tests of the launch path through SplashActivity: the first-run consent dialog, the
 * delayed phone-state permission request, SDK start-up, skipping consent on later launches, the
 * age notice and the agreement page. The click helper is also used by GameScreenTest. resetSdks
 * clears static SDK state before each test so one test's start-up doesn't show in the next.
 */
package com.braletor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.braletor.game.view.HtmlActivity;
import com.braletor.game.view.SplashActivity;
import com.kaleidoscopics.midst.insinuate.R;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.time.Duration;

import lib.game.support.util.FeatureFlags;
import lib.game.support.widget.AgeDialog;
import lib.game.support.widget.NewUserDialog;
import lib.tracking.core.Analytics;
import lib.tracking.core.AppLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @Before
    public void resetSdks() {
        UMConfigure.initialized = false;
        Analytics.initialized = false;
        Analytics.defaultLogger = new AppLogger();
    }

    /** Launches the manifest's launcher activity, as the system does. */
    static SplashActivity launch() {
        Intent intent = Game.instance.getPackageManager().getLaunchIntentForPackage(Game.instance.getPackageName());
        // Fails early if the manifest's launcher is not SplashActivity, since every flow here
        // starts from it.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    static void setFlag(String flag) {
        // load comes first because FeatureFlags.store is null until it runs.
        FeatureFlags.load();
        FeatureFlags.store.setEnabled(flag, true);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling the main looper runs any work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertMainStarted(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedConsentEndsTheApp() {
        // Declining must end the process without Game ever being initialised.
        assertFalse(Game.instance.initialized);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewUserDialog);
        click(dialog, R.id.new_user_decline);
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(Game.instance.initialized);
    }

    @Test
    public void consentThenPermissionEntersTheGame() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.new_user_agree);
        View panel = splash.findViewById(R.id.permission);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Right after consent the panel shows but nothing is requested yet; the READ_PHONE_STATE
        // request comes only once the looper has advanced 700 ms.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Even a denied permission leads on: the panel hides, MainActivity starts, and the SDKs
        // are initialised with the TopOn app id and the register and active events.
        splash.onRequestPermissionsResult(0x03e8, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, panel.getVisibility());
        assertMainStarted(splash);
        assertTrue(Game.instance.initialized && UMConfigure.initialized && Analytics.initialized);
        assertEquals("YOUR_TOPON_APP_ID", com.anythink.core.api.ATSDK.appId);
        assertEquals("yes", Analytics.defaultLogger.events.get("register").optString("is_success"));
        assertTrue(Analytics.defaultLogger.events.containsKey("active"));
    }

    @Test
    public void laterLaunchInitialisesOnceAndSkipsConsent() {
        setFlag("new_people");
        setFlag("permission");
        // Calling Game.onCreate directly plays a process start with both flags already set; it
        // must initialise Game and Umeng and create the mmkv directory.
        Game.instance.onCreate();
        assertTrue(new File(Game.instance.getFilesDir(), "mmkv").isDirectory());
        assertTrue(Game.instance.initialized && UMConfigure.initialized);
        // Cleared so the check after launch shows that SplashActivity did not initialise Umeng a
        // second time.
        UMConfigure.initialized = false;
        SplashActivity splash = launch();
        // With consent stored, no dialog appears and MainActivity starts straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertMainStarted(splash);
        assertFalse(UMConfigure.initialized);
    }

    @Test
    public void ageNoticeClosedEntersTheGame() {
        // Only new_people is set here; closing the age notice must then be enough to start
        // MainActivity.
        setFlag("new_people");
        SplashActivity splash = launch();
        splash.findViewById(R.id.iv_age).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgeDialog);
        click(dialog, R.id.notice_ok);
        assertMainStarted(splash);
    }

    @Test
    public void agreementLinkOpensThePageInTheApp() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_user_link).performClick();
        // The link's intent carries the title and asset URL that NewUserDialog puts in, and
        // HtmlActivity is built from it.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("Read the agreement", ((TextView) page.findViewById(R.id.html_title)).getText().toString());
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
        assertEquals("file:///android_asset/agreement.html", web.getLastLoadedUrl());
        // The spacer must be as tall as the system's status_bar_height dimension, looked up by
        // name in the android package.
        int id = page.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(page.getResources().getDimensionPixelSize(id), page.findViewById(R.id.html_bar_status).getLayoutParams().height);

        // A download that the page starts must become an ACTION_VIEW intent for the same URL.
        web.getDownloadListener().onDownloadStart("http://127.0.0.1/game.apk", "", "", "", 1);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/game.apk"), download.getData());

        // The back button navigates the WebView while it has history, and finishes the page only
        // when it has none.
        web.setCanGoBack(true);
        page.findViewById(R.id.html_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.findViewById(R.id.html_back).performClick();
        assertTrue(page.isFinishing());
    }
}
