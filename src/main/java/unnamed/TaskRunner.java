package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one BackgroundTask on a worker thread, then reports on the main thread: onSuccess when the
 * work finished, onFailure when it threw. Either callback may be null.
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BackgroundTask task;
    public TaskCallback onSuccess;
    public TaskCallback onFailure;

    public void execute() {
        final BackgroundTask work = task;
        final TaskCallback success = onSuccess;
        final TaskCallback failure = onFailure;
        EXECUTOR.execute(() -> {
            boolean ok;
            try {
                work.refreshStickers();
                ok = true;
            } catch (Throwable th) {
                th.printStackTrace();
                ok = false;
            }
            final TaskCallback callback = ok ? success : failure;
            if (callback != null) {
                MAIN.post(() -> callback.onTaskFinished(work));
            }
        });
    }
}
