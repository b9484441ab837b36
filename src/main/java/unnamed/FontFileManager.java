package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's private file storage: its root folder and simple file operations on paths.
 */
public final class FontFileManager {
    private final Context context;

    public FontFileManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The app's files folder. */
    public String getRootPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getRootDirectory() {
        return getRootPath();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static void createDirectory(String path) {
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    public static void copyFile(String sourcePath, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so the existence checks see no font and copy again. A
            // missing source leaves the target as it was.
            if (new File(sourcePath).isFile()) {
                target.delete();
            }
        }
    }
}
