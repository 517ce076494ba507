package app.mini.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.kaleidoscopics.midst.insinuate.R;

/** The agreement notice on the game screen, closed by its button. */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.notice_text)).setText(R.string.agreement_notice);
        findViewById(R.id.notice_ok).setOnClickListener(v -> dismiss());
    }
}
