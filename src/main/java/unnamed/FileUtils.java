package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Log and file helpers of the font and colour modules: the module's font folder name, asset
 * text and file URLs.
 */
public class FileUtils {
    /** Name of the folder imported fonts are copied into. */
    public static final String BASE_DIR = "fonts";

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static String readAssetFile(Activity activity, String fileName) {
        return FileUtils2.readAsset(activity, fileName);
    }

    public static String toFileUrl(String path) {
        return FilePathResolver.toFileUrl(path);
    }
}
