package unnamed;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Logs a Dexter permission request error; as a dialog listener (message dialogs) it has
 * nothing to do.
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener, ConfirmDialog.Listener {
    public final int type;

    public PermissionErrorListener(int type) {
        this.type = type;
    }

    @Override
    public void onError(DexterError error) {
        Log.e("PermissionErrorListener", "Permission request error (" + type + "): " + error);
    }

    @Override
    public void onAffirmation() {
    }

    @Override
    public void onNegation() {
    }
}
