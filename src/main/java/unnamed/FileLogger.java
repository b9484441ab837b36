package unnamed;

import android.util.Log;

/** Debug log of the file chooser and the file copy. */
public final class FileLogger {
    private FileLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
