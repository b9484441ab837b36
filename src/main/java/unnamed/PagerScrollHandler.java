package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the next auto-scroll step of a pager after a fixed delay.
 */
public class PagerScrollHandler extends Handler {
    public final long delayMillis;

    public PagerScrollHandler(long delayMillis) {
        super(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    public void postNext(Runnable step) {
        postDelayed(step, delayMillis);
    }
}
