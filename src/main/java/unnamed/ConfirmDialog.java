package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A yes/no (or message-only) dialog: built with its texts, then turned into a Dialog for a
 * given activity; the listener hears which button was pressed.
 */
public class ConfirmDialog {

    /** Told which button closed the dialog. */
    public interface Listener {
        void onAffirmation();

        void onNegation();
    }

    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Listener listener;
    /** Second name some callers use for the listener; used when listener is not set. */
    public Listener callback;

    /** Title, message, positive and negative texts; an empty text hides its button. */
    public static ConfirmDialog create(String title, String message, String positiveText, String negativeText) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        return dialog;
    }

    public static ConfirmDialog newInstance(String title, String message, String positiveText, String negativeText) {
        return create(title, message, positiveText, negativeText);
    }

    /** A message with a single OK button. */
    public static ConfirmDialog newInstance(String message, String title) {
        return create(title, message, null, "");
    }

    public static ConfirmDialog newMessageInstance(String message, String title) {
        return newInstance(message, title);
    }

    /** The exit dialog with the default texts ("Exit" / "Do you want to exit?", Yes / No). */
    public static ConfirmDialog createDefault() {
        return create(null, null, null, null);
    }

    public Dialog createDialog(Context context) {
        if (!AppUtils.isValidContext(context)) {
            return null;
        }
        if (listener instanceof IconAction && context instanceof Activity) {
            ((IconAction) listener).activity = (Activity) context;
        }
        Listener target = listener != null ? listener : callback;
        String positive = positiveText != null ? positiveText : context.getString(com.businesscardmaker.R.string.yes);
        String negative = negativeText != null ? negativeText : context.getString(com.businesscardmaker.R.string.no);
        if (positiveText == null && negativeText != null && negativeText.isEmpty()) {
            positive = context.getString(com.businesscardmaker.R.string.ob_cs_dialog_ok);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title != null ? title : context.getString(com.businesscardmaker.R.string.closing_title));
        builder.setMessage(message != null ? message : context.getString(com.businesscardmaker.R.string.closing_msg));
        builder.setCancelable(false);
        if (!positive.isEmpty()) {
            builder.setPositiveButton(positive, (d, which) -> {
                d.dismiss();
                if (target != null) {
                    target.onAffirmation();
                }
            });
        }
        if (!negative.isEmpty()) {
            builder.setNegativeButton(negative, (d, which) -> {
                d.dismiss();
                if (target != null) {
                    target.onNegation();
                }
            });
        }
        return builder.create();
    }

    public Dialog build(Context context) {
        return createDialog(context);
    }

    public Dialog buildDialog(Context context) {
        return createDialog(context);
    }
}
