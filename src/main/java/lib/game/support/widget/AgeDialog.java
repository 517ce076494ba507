/*
 * A dialog that reuses the shared notice layout, fills its text with the age notice string and
 * dismisses itself when the OK button is pressed.
 */
package lib.game.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.kaleidoscopics.midst.insinuate.R;

/** The age notice, closed by its button. */
public class AgeDialog extends Dialog {

    public AgeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.notice_text)).setText(R.string.age_notice);
        findViewById(R.id.notice_ok).setOnClickListener(v -> dismiss());
    }
}
