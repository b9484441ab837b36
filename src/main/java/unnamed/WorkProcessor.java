package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the works that are running, by work spec id, and stops them on request.
 */
public class WorkProcessor {
    public final Object lock = new Object();
    public final Map<String, Object> runningWorks = new HashMap<>();
    public final Map<String, Object> foregroundWorks = new HashMap<>();

    /** Stops a foreground work; true when it was running in the foreground. */
    public boolean stopForegroundWork(String workSpecId) {
        synchronized (lock) {
            return foregroundWorks.remove(workSpecId) != null;
        }
    }

    /** Stops a background work; true when it was running. */
    public boolean stopWork(String workSpecId) {
        synchronized (lock) {
            return runningWorks.remove(workSpecId) != null;
        }
    }
}
