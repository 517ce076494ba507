/*
 * Opens a full-screen WebView that loads the "url" intent extra beneath a bar showing the "title"
 * extra. onCreate turns on JavaScript, DOM storage, multiple windows and zoom, and makes loads
 * bypass the cache. It also sizes a status-bar placeholder from a system dimen whose name comes
 * from config. The hardware back key and the on-screen back button share onBackPressed, which
 * steps back through web history before it closes the activity.
 */
package com.braletor.game.view;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import lib.game.support.base.BaseActivity;
import app.mini.core.common.AppConfig;
import lib.game.support.widget.HtmlChromeClient;
import lib.game.support.widget.HtmlDownloadListener;

import com.kaleidoscopics.midst.insinuate.R;
import com.braletor.game.Game;

import java.util.Objects;

public class HtmlActivity extends BaseActivity implements View.OnClickListener {
    public static final int htmlDefaultCode = 0;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        initBase();

        webView = findViewById(R.id.html_web_view);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(true);
        /* web setting */
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load go to the network instead of using cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // The initial scale is given as a percentage. It works together with the wide viewport set
        // above.
        webView.setInitialScale(1);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        /* enable debug */
        Objects.requireNonNull(Game.instance);
        // Tests the debuggable bit of the application flags. A nonzero result means the app was
        // built debuggable.
        boolean debuggable = 0 != (getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        if (debuggable) {
            // This setting is static, so it enables remote inspection for every WebView in the
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // An https page shown here will not load http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setDownloadListener(new HtmlDownloadListener(this));
        webView.setWebChromeClient(new HtmlChromeClient(this));

        findViewById(R.id.html_back).setOnClickListener(this);
        ViewGroup.LayoutParams params = findViewById(R.id.html_bar_status).getLayoutParams();
        int height;
        try {
            // getIdentifier returns 0 when no dimen with the configured name exists, which gives a
            // zero-height bar. Only an exception falls back to 25 dp, converted through
            // AppConfig.dp.
            int id = getApplicationContext().getResources().getIdentifier(AppConfig.getConfig().getText_bar_height(), "dimen", "android");
            height = id > 0 ? getApplicationContext().getResources().getDimensionPixelSize(id) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            height = AppConfig.dp(25.0F);
        }
        // The layout params are changed in place during onCreate, before the first layout pass, so
        // the new height is used without requesting a relayout.
        params.height = height;
        ((TextView) findViewById(R.id.html_title)).setText(getIntent().getStringExtra("title"));

        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView first. It leaves the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The on-screen back button behaves exactly like the hardware back key.
        onBackPressed();
    }
}
