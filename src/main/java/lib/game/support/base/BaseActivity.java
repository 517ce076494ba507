/*
 * An Activity base whose getContext returns the activity itself and whose initBase lets content
 * draw behind a transparent status bar.
 */
package lib.game.support.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BaseActivity extends Activity {

    public Context getContext() {
        return this;
    }

    /** Lays the screen under a transparent status bar. */
    public void initBase() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // With LAYOUT_FULLSCREEN the content starts under the status bar, so layouts must leave
        // that room themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
