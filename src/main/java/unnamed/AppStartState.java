package unnamed;

/**
 * Whether the application finished its start-up set-up in this process.
 */
public final class AppStartState {
    public static AppStartState instance;

    public boolean initialized = false;

    public static synchronized AppStartState getInstance() {
        if (instance == null) {
            instance = new AppStartState();
        }
        return instance;
    }
}
