package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The home screen's alarm-permission dialog window.
 */
public class AlertDialogHandle extends AlertDialog {
    public AlertDialogHandle(Context context, int themeResId) {
        super(context, themeResId);
    }
}
