package unnamed;

import android.os.Handler;

/**
 * Cycles an index from 0 to lastIndex on a timer: at lastIndex it wraps to the start, at 0 it
 * moves on; ObjectTaskRunnable runs each tick and reposts itself after intervalMillis.
 */
public class AutoCycleView {
    public int currentIndex;
    public int lastIndex;
    public long intervalMillis;
    public Handler handler;
    public Runnable tickRunnable;

    public AutoCycleView(int lastIndex, long intervalMillis) {
        this.lastIndex = lastIndex;
        this.intervalMillis = intervalMillis;
    }

    public void onReachedEnd() {
        currentIndex = 0;
    }

    public void onReachedStart() {
        currentIndex = lastIndex > 0 ? 1 : 0;
    }
}
