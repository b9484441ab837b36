package unnamed;

import android.content.DialogInterface;

/**
 * Told which button of the purchase dialog was clicked.
 */
public interface DialogClickCallback {
    void onPurchaseDialogClick(DialogInterface dialogInterface, int which);
}
