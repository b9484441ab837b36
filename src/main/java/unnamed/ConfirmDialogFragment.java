/*
 * Builds a non-cancelable confirmation dialog from string arguments and passes button clicks on to
 * a callback. newInstance stores the title, the message and the button labels in the arguments
 * bundle. createDialog reads them back into the public fields and picks a Material builder when
 * the shared ShapeState flag useMaterialTheme is set, or a platform AlertDialog builder otherwise.
 * It adds only the buttons whose labels are non-empty, and all of them use this fragment as their
 * listener. onClick then forwards the pressed button to clickListener, which the caller assigns
 * directly after construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.businesscardmaker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * These defaults hold only until createDialog overwrites every label field from the arguments
     * bundle.
     */
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";

    /**
     * The callback is not stored in the arguments bundle, so it must be assigned on each instance
     * that should report clicks.
     */
    public ConfirmCallback clickListener;

    /**
     * The fragment framework needs a public no-argument constructor to re-create the fragment; all
     * dialog text travels in the arguments instead.
     */
    public ConfirmDialogFragment() {}

    public static ConfirmDialogFragment newInstance(String title, String message, String positiveText, String negativeText) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MSG", message);
        arguments.putString("OK", positiveText);
        arguments.putString("CANCEL", negativeText);
        // The neutral label is stored empty, so dialogs built through newInstance never get a
        // neutral button, because createDialog skips empty labels.
        arguments.putString("NEUTRAL", "");
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        return createDialog(context);
    }

    public final Dialog createDialog(Context context) {
        // Without arguments there is nothing to show, so the else branch logs and returns null
        // instead of a dialog.
        Bundle bundle = getArguments();
        AlertDialog.Builder builder;

        if (bundle != null) {
            title = bundle.getString("TITLE");
            message = bundle.getString("MSG");
            positiveText = bundle.getString("OK");
            negativeText = bundle.getString("CANCEL");
            neutralText = bundle.getString("NEUTRAL");

            // The theme choice is read from the shared ShapeState singleton each time a dialog is
            // created, so changing the flag affects later dialogs only.
            ShapeState editor = ShapeState.getInstance();
            if (editor.useMaterialTheme) {
                int themeResId = R.style.ObCSThemeOverlay_App_MaterialAlertDialog;
                MaterialAlertDialogBuilder materialBuilder = new MaterialAlertDialogBuilder(context, themeResId);

                materialBuilder.setTitle(title);
                materialBuilder.setMessage(message);
                materialBuilder.setCancelable(false);

                // Each button is added only when its label is non-empty, so a dialog can have zero
                // to three buttons.
                if (!positiveText.isEmpty()) {
                    materialBuilder.setPositiveButton(positiveText, this);
                }

                if (!negativeText.isEmpty()) {
                    materialBuilder.setNegativeButton(negativeText, this);
                }

                if (!neutralText.isEmpty()) {
                    materialBuilder.setNeutralButton(neutralText, this);
                }
                materialBuilder.create();
                materialBuilder.setCancelable(false);
                // show() builds the Material dialog, displays it and returns it.
                return materialBuilder.show();
            } else {
                int themeResId = android.R.style.Theme_Material_Light_Dialog_Alert;
                builder = new AlertDialog.Builder(context, themeResId);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);

                if (!positiveText.isEmpty()) {
                    builder.setPositiveButton(positiveText, this);
                }

                if (!negativeText.isEmpty()) {
                    builder.setNegativeButton(negativeText, this);
                }

                if (!neutralText.isEmpty()) {
                    builder.setNeutralButton(neutralText, this);
                }

                Dialog myDialog = builder.create();
                // builder.setCancelable(false) already blocks the back key, and this line also
                // stops taps outside the dialog from closing it.
                myDialog.setCanceledOnTouchOutside(false);
                return myDialog;
            }

        } else {
            FileUtils.log("ConfirmDialog", "show: bundle getting null.");
            return null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the platform button constant: BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is -2 and
        // BUTTON_NEUTRAL is -3.
        Log.println(Log.INFO, "ConfirmDialog", "Confirm Clicked " + which);
        if (clickListener != null) clickListener.onConfirm(dialog, which);
    }

}
