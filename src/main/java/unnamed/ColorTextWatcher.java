/*
 * Reacts to edits of one gradient dialog colour field and pushes the new value back into the
 * dialog. The R, G and B fields apply at once; the hex field is applied through the dialog's
 * handler and runnable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Edits of the gradient dialog's colour fields: 0 blue, 1 green, 2 red, 3 hex. */
public class ColorTextWatcher implements TextWatcher {
    public final GradientColorPickerDialog dialog;
    public final int type;

    public ColorTextWatcher(GradientColorPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The dialog sets this flag while it writes the fields itself, so its own writes do not
        // feed back as user edits.
        if (dialog.isUpdatingFields) {
            return;
        }
        if (type == 3) {
            // The hex field is applied shortly after typing stops.
            if (dialog.hexHandler != null && dialog.hexRunnable != null) {
                // Each keystroke cancels the pending run and posts it again; typing six hex digits
                // quickly leads to one apply, 500 ms after the last key.
                dialog.hexHandler.removeCallbacks(dialog.hexRunnable);
                dialog.hexHandler.postDelayed(dialog.hexRunnable, 500);
            }
        } else {
            // Runs on every R, G or B change, including a partly typed value.
            dialog.applyRgbFields();
        }
    }
}
