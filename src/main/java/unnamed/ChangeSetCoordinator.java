package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Collects pending change tasks and runs them in the order added.
 */
public class ChangeSetCoordinator {
    public static final LinkedHashSet pendingTasks = new LinkedHashSet();

    /** Runs and removes every pending task; returns the continuation's stored result. */
    public Object processChanges(SetContinuation continuation) {
        ArrayList tasks;
        synchronized (pendingTasks) {
            tasks = new ArrayList(pendingTasks);
            pendingTasks.clear();
        }
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
        return continuation.result;
    }
}
