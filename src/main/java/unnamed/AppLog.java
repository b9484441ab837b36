package unnamed;

import android.util.Log;

/** Info log of the shape-crop module. */
public final class AppLog {
    private AppLog() {
    }

    public static void log(String tag, String message) {
        Log.println(Log.INFO, tag, message);
    }
}
