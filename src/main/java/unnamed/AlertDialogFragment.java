/*
 * newInstance stores the four texts as arguments, and createDialog turns them into an AlertDialog.
 * Both buttons report to the listener, and the which value tells them apart as
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A title / message / OK / Cancel alert whose buttons go to {@link #listener}. */
public class AlertDialogFragment extends DialogFragment {
    public DialogClickListener listener;

    public static AlertDialogFragment newInstance(String title, String message, String ok, String cancel) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MSG", message);
        bundle.putString("OK", ok);
        bundle.putString("CANCEL", cancel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Builds the alert on the given activity; null when the activity is gone. */
    public Dialog createDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Expects the arguments that newInstance wrote, under the same four keys.
        Bundle bundle = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(bundle.getString("TITLE"));
        builder.setMessage(bundle.getString("MSG"));
        // Back presses and outside taps cannot close this dialog, so a button is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton(bundle.getString("OK"), (dialog, which) -> {
            if (listener != null) {
                listener.onDialogButtonClick(dialog, which);
            }
        });
        builder.setNegativeButton(bundle.getString("CANCEL"), (dialog, which) -> {
            if (listener != null) {
                listener.onDialogButtonClick(dialog, which);
            }
            // Cancel dismisses only after the listener has been told, so the listener still sees
            // the dialog open.
            dialog.dismiss();
        });
        return builder.create();
    }
}
