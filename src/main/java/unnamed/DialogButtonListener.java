package unnamed;

import android.content.DialogInterface;

/**
 * Told which button of a dialog was clicked.
 */
public interface DialogButtonListener {
    void onDialogButtonClick(DialogInterface dialog, int which);
}
