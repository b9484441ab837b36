package unnamed;

import android.app.Activity;

/**
 * Shared state and checks of the colour pickers.
 */
public final class ColorUtils {
    public static GradientColor selectedGradient;

    private ColorUtils() {
    }

    /**
     * True while the activity can still show UI: not null, finishing or destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
