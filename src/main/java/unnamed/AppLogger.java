package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Log helpers of the ads modules (the log methods are AppLogger2's), plus opening an in-house
 * ad's link and remembering the current activity.
 */
public final class AppLogger extends AppLogger2 {
    private static WeakReference<Activity> currentActivity;

    private AppLogger() {
    }

    public static void attachActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void openUrl(Context context, String url) {
        AppUtils.openUrl(context, url);
    }
}
