package unnamed;

import android.content.DialogInterface;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** Buttons of the shape editor's leave dialog: OK leaves (after any ad), Cancel stays. */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final ObCShapeMainActivity activity;
    public final int type;

    public ExitDialogListener(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog may be shown again once this one is answered.
        activity.exitDialogShown = false;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finishOrSave(activity.pendingAction);
        }
    }
}
