package unnamed;

import androidx.core.provider.FontsContractCompat;

/**
 * Tells a callback's font request callback, on the thread it is posted to, that loading a typeface failed with a code.
 */
public class ErrorDispatchTask implements Runnable {
    public final int reason;
    public final ColorClickCallback callback;

    public ErrorDispatchTask(int reason, int kind, ColorClickCallback callback) {
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.target instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) callback.target).onTypefaceRequestFailed(reason);
        }
    }
}
