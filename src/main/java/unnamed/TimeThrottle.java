package unnamed;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval.
 */
public final class TimeThrottle {
    public final long intervalMillis;
    private long lastTime;

    public TimeThrottle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * True when the interval has passed since the last allowed call, which then counts as allowed.
     */
    public synchronized boolean allow() {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < intervalMillis) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
