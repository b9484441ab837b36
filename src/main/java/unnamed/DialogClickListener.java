package unnamed;

import android.content.DialogInterface;

/**
 * Called when a button of a dialog is pressed; which is the DialogInterface button code.
 */
public interface DialogClickListener {

    void onDialogButtonClick(DialogInterface dialog, int which);
}
