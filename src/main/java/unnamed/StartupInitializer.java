package unnamed;

/**
 * The application's class-load start-up task: marks the start-up state as not yet initialized.
 */
public final class StartupInitializer implements StartupTask {
    public static final StartupTask INSTANCE = new StartupInitializer();

    static {
        INSTANCE.run();
    }

    @Override
    public void run() {
        AppStartState.getInstance().initialized = false;
    }
}
