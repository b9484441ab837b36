package unnamed;

/**
 * Told when the downloaded file is ready, and when a stream's mark must be kept.
 */
public interface ProjectDeleteCallback {
    void deleteCurrentProject();

    void resetCounter();
}
