/*
 * Holds the options and a title and builds an AlertDialog from them on demand. The click handler
 * reads the callback field only when an item is picked, so the callback can be set before or after
 * build.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * A titled list of options; picking one closes the dialog and tells the callback its position.
 */
public class ListDialog {
    /** Hears the picked option. */
    public interface Callback {
        void onItemSelected(int position);
    }

    public final ArrayList<String> options;
    public final String title;
    public Callback callback;

    public ListDialog(ArrayList<String> options, String title) {
        this.options = options;
        this.title = title;
    }

    public static ListDialog create(ArrayList<String> options, String title) {
        return new ListDialog(options, title);
    }

    public Dialog build(Context context) {
        // Returns null when there is no context, so callers must check the result.
        if (context == null) {
            return null;
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(options.toArray(new CharSequence[0]), (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onItemSelected(which);
                    }
                })
                .create();
    }
}
