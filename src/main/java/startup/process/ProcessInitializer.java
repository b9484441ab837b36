package startup.process;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Marks the first home screen of this process: the moment it started, read by nothing else but
 * kept once per process.
 */
public final class ProcessInitializer {
    public static boolean processed = false;
    public static long startedAt = 0L;

    private ProcessInitializer() {
    }

    public static void process(Activity activity) {
        if (!processed) {
            processed = true;
            startedAt = SystemClock.elapsedRealtime();
        }
    }
}
