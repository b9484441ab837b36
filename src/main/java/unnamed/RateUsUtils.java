package unnamed;

import android.app.Activity;

/**
 * Checks the rate-us prompt runs before it reads strings from an activity.
 */
public final class RateUsUtils {
    private RateUsUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
