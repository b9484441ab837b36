/*
 * Collects a theme and an optional content view; create then builds a new AlertDialogHandle from
 * them, so each create call returns a separate dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Builds the home screen's alarm-permission dialog from a theme and a content view.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final int themeResId;
    public View view;

    public AlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogHandle create() {
        AlertDialogHandle dialog = new AlertDialogHandle(context, themeResId);
        // Without a view, the dialog is created with no custom content.
        if (view != null) {
            dialog.setView(view);
        }
        return dialog;
    }
}
