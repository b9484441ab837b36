package unnamed;

import android.content.DialogInterface;

/**
 * Hears which button of a ConfirmDialogFragment was pressed.
 */
public interface ConfirmCallback {
    void onConfirm(DialogInterface dialog, int which);
}
