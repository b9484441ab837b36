package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Local image files: "file://" URLs for paths, extensions, deletion, and saving bitmaps into a
 * named folder under the app's picture folder.
 */
public final class FilePathResolver {
    private static final String FILE_SCHEME = "file://";

    /** Folder the app saves its pictures under (the app's external files folder when there is one). */
    public static String baseDirectory = defaultBaseDirectory(AppUtils.context);

    private FilePathResolver() {
    }

    private static String defaultBaseDirectory(Context context) {
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir")).getAbsolutePath();
        }
        File external = context.getExternalFilesDir(null);
        return (external != null ? external : context.getFilesDir()).getAbsolutePath();
    }

    /** A path as a "file://" URL; values that already have a scheme are kept. */
    public static String resolve(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return FILE_SCHEME + path;
    }

    public static String resolvePath(String path) {
        return resolve(path);
    }

    public static String toFileUrl(String path) {
        return resolve(path);
    }

    /** A path as a URI string for Uri.parse, as resolve gives it. */
    public static String resolveFilePath(String path) {
        return resolve(path);
    }

    /** The lower-case extension without the dot, or "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash && dot >= 0 ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    public static void delete(String path) {
        if (path != null) {
            new File(path.replace(FILE_SCHEME, "")).delete();
        }
    }

    public static void deleteFile(String path) {
        delete(path);
    }

    /** The folder under baseDirectory, created if needed. */
    public static String getDirectory(Context context, String folderName) {
        File folder = new File(baseDirectory, folderName);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** Writes the bitmap as folderName/fileName.<format> and returns its path, or "" on failure. */
    public static String saveBitmap(Activity activity, Bitmap bitmap, String folderName, String fileName,
                                    Bitmap.CompressFormat format) {
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(getDirectory(activity, folderName), fileName + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
