/*
 * Writes the animation loader's debug and warning lines, both under the tag "LOTTIE".
 */
package unnamed;

import android.util.Log;

/**
 * Logging of the animation loader.
 */
public final class AnimLog {
    private static final String TAG = "LOTTIE";

    private AnimLog() {
    }

    public static void debug() {
        Log.d(TAG, "fetching animation");
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
