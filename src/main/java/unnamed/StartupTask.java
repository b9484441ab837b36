package unnamed;

/**
 * Work the application runs once when its class is first loaded.
 */
public interface StartupTask {
    void run();
}
