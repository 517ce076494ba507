/*
 * A BaseActivity with a public WebView set up for JavaScript and DOM storage, plus an interstitial
 * ad helper. initWebView must run after the layout holding R.id.web_view is set, or findViewById
 * returns null and the settings call throws.
 */
package app.mini.core.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.kaleidoscopics.midst.insinuate.R;

import lib.game.support.base.BaseActivity;

public class WebBaseActivity extends BaseActivity {
    public WebView webView;

    public void initWebView() {
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps navigations inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /** Loads an interstitial and shows it once loaded; a failure is toasted only when notify is set. */
    public void showInterstitial(boolean notify) {
        // Each call builds its own ATInterstitial and listener, so two calls load two ads
        // independently.
        ATInterstitial ad = new ATInterstitial(this, "YOUR_INTERSTITIAL_ID");
        ad.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                ad.show(WebBaseActivity.this);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (notify) {
                    Toast.makeText(WebBaseActivity.this, R.string.ad_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        ad.load();
    }
}
