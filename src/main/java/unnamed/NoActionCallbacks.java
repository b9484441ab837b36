package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Small stateless callbacks picked by kind: the confirm dialogs that only inform (18 the My
 * Designs error, 23 "share unavailable"), the download progress of a template image (22), the
 * storage permission request's error listener (24), and the loaders' default helper (14). None of
 * them needs to act beyond closing or logging.
 */
public final class NoActionCallbacks implements ConfirmDialog.Listener, PermissionRequestErrorListener {
    public final int kind;

    public NoActionCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAffirmation() {
        // The informing dialogs close by themselves; nothing else happens.
    }

    @Override
    public void onNegation() {
    }

    @Override
    public void onError(DexterError error) {
        if (error != null) {
            AppLogger.logError("NoActionCallbacks", "permission request error: " + error.name());
        }
    }

    /** Download progress of a template image; the preview shows no per-image progress. */
    public void onProgress(long downloaded, long total) {
    }
}
