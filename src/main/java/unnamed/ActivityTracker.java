package unnamed;

/** Counts the activities created in this process (read when a new one is created). */
public final class ActivityTracker {
    public static int createdCount;

    private ActivityTracker() {
    }
}
