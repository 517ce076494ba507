/*
 * Handles a page's request for a new window by handing WebView an extra WebView whose navigations
 * are loaded into the original view, so the new page replaces the current one instead of opening
 * beside it.
 */
package lib.game.support.widget;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A window that the page opens loads in the same WebView. */
public class HtmlChromeClient extends WebChromeClient {
    private final Activity activity;

    public HtmlChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The extra WebView is never added to the layout; it exists only to catch the URL the page
        // wants to open.
        WebView window = new WebView(activity);
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView w, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                // Returning true stops the extra view from loading the URL itself.
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        // Returning true tells WebView that a window was supplied through resultMsg.
        return true;
    }
}
