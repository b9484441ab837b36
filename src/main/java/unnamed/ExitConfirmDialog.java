package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/** The shape editor's "leave without saving?" alert; its buttons go to {@link #listener}. */
public class ExitConfirmDialog {
    public String title;
    public String message;
    public String okText;
    public String cancelText;
    public ExitDialogListener listener;

    public static ExitConfirmDialog newInstance(String title, String message, String ok, String cancel) {
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.okText = ok;
        dialog.cancelText = cancel;
        return dialog;
    }

    /** Builds the alert; null when the activity is gone. */
    public Dialog createDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(okText, listener);
        builder.setNegativeButton(cancelText, listener);
        return builder.create();
    }
}
