package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Turns a local file path into a file:// URI string (an existing file:// or content:// string
 * stays as it is).
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String toLocalUri(String path) {
        if (path == null || path.startsWith("file://") || path.startsWith("content://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }
}
