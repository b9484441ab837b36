package unnamed;

import android.os.Environment;

/**
 * Where saved card images go below Android 10 (the public Pictures folder) and the log tag used
 * while saving them.
 */
public final class PathConfig {
    public static final String logTag = "ImageSaveTask";
    public static final String baseDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    private PathConfig() {
    }
}
