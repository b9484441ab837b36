package unnamed;

/**
 * Start-up flag read when the application class loads (0: normal start).
 */
public final class StartupFlags {
    public static final int FLAG = 0;

    private StartupFlags() {
    }
}
