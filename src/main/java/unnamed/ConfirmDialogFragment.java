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

/**
 * Confirmation dialog built from fragment arguments. Every button routes through onClick to
 * clickListener.
 */
public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";

    public ConfirmCallback clickListener;

    public ConfirmDialogFragment() {}

    /**
     * The texts go into the argument bundle rather than fields, so they survive fragment
     * recreation. Neutral is stored empty, so dialogs from this factory never get a neutral
     * button.
     */
    public static ConfirmDialogFragment newInstance(String title, String message, String positiveText, String negativeText) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MSG", message);
        arguments.putString("OK", positiveText);
        arguments.putString("CANCEL", negativeText);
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
        Bundle bundle = getArguments();
        AlertDialog.Builder dialog;

        if (bundle != null) {
            // All five keys must be present. A missing key yields null, and the isEmpty checks
            // below would then throw.
            title = bundle.getString("TITLE");
            message = bundle.getString("MSG");
            positiveText = bundle.getString("OK");
            negativeText = bundle.getString("CANCEL");
            neutralText = bundle.getString("NEUTRAL");

            ShapeState editor = ShapeState.getInstance();
            if (editor.useMaterialTheme) {
                int themeResId = R.style.ObCSThemeOverlay_App_MaterialAlertDialog;
                MaterialAlertDialogBuilder dialog2 = new MaterialAlertDialogBuilder(context, themeResId);

                dialog2.setTitle(title);
                dialog2.setMessage(message);
                dialog2.setCancelable(false);

                // An empty label leaves that button out.
                if (!positiveText.isEmpty()) {
                    dialog2.setPositiveButton(positiveText, this);
                }

                if (!negativeText.isEmpty()) {
                    dialog2.setNegativeButton(negativeText, this);
                }

                if (!neutralText.isEmpty()) {
                    dialog2.setNeutralButton(neutralText, this);
                }
                dialog2.create();
                dialog2.setCancelable(false);
                // This branch returns a dialog already shown by the builder, while the platform
                // branch returns one not yet shown.
                return dialog2.show();
            } else {
                int themeResId = android.R.style.Theme_Material_Light_Dialog_Alert;
                dialog = new AlertDialog.Builder(context, themeResId);
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setCancelable(false);

                if (!positiveText.isEmpty()) {
                    dialog.setPositiveButton(positiveText, this);
                }

                if (!negativeText.isEmpty()) {
                    dialog.setNegativeButton(negativeText, this);
                }

                if (!neutralText.isEmpty()) {
                    dialog.setNeutralButton(neutralText, this);
                }

                Dialog myDialog = dialog.create();
                // Outside touches are blocked as well as back-press cancel, so only a button
                // closes the dialog.
                myDialog.setCanceledOnTouchOutside(false);
                return myDialog;
            }

        } else {
            FileUtils.log("ConfirmDialog", "show: bundle getting null.");
            // Without arguments no dialog is produced.
            return null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.println(Log.INFO, "ConfirmDialog", "Confirm Clicked " + which);
        // With no listener set, a click is only logged.
        if (clickListener != null) clickListener.onConfirm(dialog, which);
    }

}
