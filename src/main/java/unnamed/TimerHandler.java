package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives an AdDelayTimer with message 1 on the main thread: it ticks every interval until the
 * deadline, then shows the ad. A paused timer (pendingDelay set) ignores the message.
 */
public final class TimerHandler extends Handler {
    public final AdDelayTimer timer;

    public TimerHandler(AdDelayTimer timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.pendingDelay > 0L) {
                return;
            }
            long remaining = timer.nextFireTime - SystemClock.elapsedRealtime();
            if (remaining <= 0L) {
                timer.showAd();
            } else {
                sendMessageDelayed(obtainMessage(1), Math.min(remaining, timer.interval));
            }
        }
    }
}
