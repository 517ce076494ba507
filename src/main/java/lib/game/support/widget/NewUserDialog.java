/*
 * First-run consent dialog with agree, decline and agreement-link buttons. Only agree writes
 * anything: it records "new_people" in FeatureFlags, which a later launch reads as consent already
 * given.
 */
package lib.game.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.braletor.game.view.HtmlActivity;
import com.kaleidoscopics.midst.insinuate.R;

import lib.game.support.util.FeatureFlags;

/** First-run consent: agree sets "new_people"; decline only closes. */
public class NewUserDialog extends Dialog {

    public NewUserDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_new_user);
        findViewById(R.id.new_user_agree).setOnClickListener(v -> {
            // load runs first because store is null until it has been called once.
            FeatureFlags.load();
            FeatureFlags.store.setEnabled("new_people", true);
            dismiss();
        });
        findViewById(R.id.new_user_decline).setOnClickListener(v -> dismiss());
        // Opens HtmlActivity with a title and the bundled agreement page's asset URL as extras.
        findViewById(R.id.new_user_link).setOnClickListener(v -> context.startActivity(new Intent(context, HtmlActivity.class)
                .putExtra("title", context.getString(R.string.new_user_link))
                .putExtra("url", "file:///android_asset/agreement.html")));
    }
}
