/*
 * Each method is a thin pass-through. The context checks all reduce to AppUtils.isValidContext,
 * error texts come from AppUtils2 and snackbars from AppUtils, so changing behaviour there changes
 * it for every caller here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

/**
 * Context checks, Volley error texts and snackbars used by the ads and font modules (the same
 * behaviour as AppUtils / AppUtils2).
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isAlive(Context context) {
        return AppUtils.isValidContext(context);
    }

    /**
     * isActive, isActivityValid, isContextValid and isValidActivity all call isAlive, so they give
     * the same answer for the same context.
     */
    public static boolean isActive(Context context) {
        return isAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isAlive(context);
    }

    public static boolean isValidActivity(Context context) {
        return isAlive(context);
    }

    public static String getErrorMessage(VolleyError error) {
        return AppUtils2.getErrorMessage(error);
    }

    /**
     * Throws with the caller's message instead of returning; a non-null value passes silently.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void showSnackbar(Activity activity, View view, View anchor, String text) {
        AppUtils.showSnackbar(activity, view, anchor, text);
    }
}
