package unnamed;

/** Analytics of the shape-crop module; hands the events to the app's Analytics. */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void logEvent(String name, String source) {
        Analytics.logEvent(name, source);
    }

    public static void logClickEvent(String name, String source) {
        Analytics.logEvent(name, source);
    }
}
