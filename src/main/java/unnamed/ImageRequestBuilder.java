/*
 * Downloads url into directory/fileName on a new thread named file-download, writing to a .part
 * file that is renamed to the final name only after the whole body has been read. start runs
 * download off the main thread and posts its boolean result back through a main-looper Handler,
 * which then picks the listener call. Progress is posted through the same Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A file download (from AppUtils.download): fetches a URL into a folder on a background
 * thread, reports progress, then tells the listener on the main thread that the file arrived
 * or failed.
 */
public final class ImageRequestBuilder {
    private final String url;
    private final String directory;
    private final String fileName;
    /** Hears download progress (bytes so far, total bytes or -1). */
    public NoActionCallbacks onProgressListener;

    public ImageRequestBuilder(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    public ImageRequestBuilder build() {
        return this;
    }

    public void start(TaskDispatcher listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = download(main);
            main.post(() -> {
                if (ok) {
                    // Success: the file is already in place under its final name.
                    listener.deleteCurrentProject();
                } else {
                    TaskFailure failure = new TaskFailure();
                    failure.isCancelled = false;
                    listener.onEditFinished(failure);
                }
            });
        }, "file-download").start();
    }

    private boolean download(Handler main) {
        File target = new File(directory, fileName);
        // The .part name keeps an unfinished download from sitting under the final name.
        File partial = new File(directory, fileName + ".part");
        HttpURLConnection connection = null;
        try {
            new File(directory).mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // Any status other than 200 fails before the .part file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // -1 when the server sends no length, passed to onProgress unchanged.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Read again for each chunk, so a listener set or cleared mid-download applies
                    // from the next read; soFar freezes done for the posted lambda.
                    NoActionCallbacks progress = onProgressListener;
                    if (progress != null) {
                        long soFar = done;
                        main.post(() -> progress.onProgress(soFar, total));
                    }
                }
            }
            return partial.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes whatever was written; the final file name is not touched.
            partial.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
