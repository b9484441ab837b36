package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Log helpers of the ads modules, plus opening an in-house ad's link and remembering the
 * current activity.
 */
public final class AppLogger {
    private static WeakReference<Activity> currentActivity;

    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        log(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void attachActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void openUrl(Context context, String url) {
        AppUtils.openUrl(context, url);
    }
}
