/*
 * Wraps the Firebase Analytics instance of an activity: the constructor turns collection on and
 * sets the session timeout, and the logging methods pass events, custom events and screen views
 * straight to that instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger(final Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);
        analytics.setAnalyticsCollectionEnabled(true);
        // 1800000 ms is a 30-minute session timeout.
        analytics.setSessionTimeoutDuration(1800000L);
    }

    public final void logEvent(final String eventValue, final Bundle bundle) {
        analytics.logEvent(eventValue, bundle);
    }

    public final void logCustomEvent(final String eventValue, final Bundle b) {
        analytics.logEvent(eventValue, b);
    }

    public final void logScreen(final String screenName, final String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
