package unnamed;

/**
 * A unit of work that a TaskRunner or TaskRequest runs off the main thread.
 */
public interface BackgroundTask {
    /** Does the work. */
    void refreshStickers();
}
