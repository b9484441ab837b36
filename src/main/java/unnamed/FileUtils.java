package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Log and file helpers of the font and colour modules: the module's font folder name, asset
 * text and file URLs. Instances are the callback of the emoji font loader (loaded / failed).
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

    /** The font loader finished; the loaded font repository is handed over. */
    public void onLoaded(Object repository) {
    }

    /** The font loader failed. */
    public void onFailed(Throwable throwable) {
        Log.e("FileUtils", "Font loading failed", throwable);
    }
}
