package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * True for a context that can still show UI: not null, and for an activity not finishing or
 * destroyed.
 */
public final class ContextChecker {
    private ContextChecker() {
    }

    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
