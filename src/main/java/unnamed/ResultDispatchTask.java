package unnamed;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * Hands a loaded typeface to its callback's font request callback on the thread it is posted to.
 */
public class ResultDispatchTask implements Runnable {
    public final ColorClickCallback callback;
    public final Object result;
    public final boolean flag;

    public ResultDispatchTask(ColorClickCallback callback, int kind, Object result, boolean flag) {
        this.callback = callback;
        this.result = result;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (callback.target instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) callback.target).onTypefaceRetrieved((Typeface) result);
        }
    }
}
