package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Null and equality checks in the form the Kotlin-built modules use, plus a one-line
 * analytics event.
 */
public final class Analytics {

    private Analytics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** A null parameter throws NullPointerException naming the parameter. */
    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** A null expression value throws NullPointerException naming the expression. */
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void requireNonNull(Object value, String paramName) {
        checkNotNull(value, paramName);
    }

    /** Logs an event to Firebase with the screen it came from as "source". */
    public static void logEvent(String eventName, String source) {
        if (AppUtils.context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        FirebaseAnalytics.getInstance(AppUtils.context).logEvent(eventName, bundle);
    }
}
