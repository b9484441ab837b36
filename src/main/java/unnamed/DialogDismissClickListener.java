package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when its button is tapped (code 1: the cancel button).
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int code;

    public DialogDismissClickListener(Dialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
