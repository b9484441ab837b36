package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back key on a colour dialog (0 solid, 1 gradient): closes the dialog without applying. */
public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final int type;

    public DialogBackKeyListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
