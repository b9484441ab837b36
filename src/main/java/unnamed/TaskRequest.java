package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its onSuccess work on a worker thread; if that work throws, runs onFailure on the main
 * thread. extra is handed on untouched.
 */
public class TaskRequest {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BackgroundTask onSuccess;
    public BackgroundTask onFailure;
    public Object extra;

    public void execute() {
        final BackgroundTask work = onSuccess;
        final BackgroundTask failure = onFailure;
        EXECUTOR.execute(() -> {
            try {
                if (work != null) {
                    work.refreshStickers();
                }
            } catch (Throwable th) {
                th.printStackTrace();
                if (failure != null) {
                    MAIN.post(failure::refreshStickers);
                }
            }
        });
    }
}
