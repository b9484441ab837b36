package unnamed;

/**
 * Told on the main thread that a TaskRunner's work finished, with the work itself (which holds
 * any result).
 */
public interface TaskCallback {
    void onTaskFinished(BackgroundTask task);
}
