/*
 * Creates named threads that lower their own priority to background before running the given task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes background threads for cache work.
 */
public class WorkerThreadFactory implements ThreadFactory {
    public WorkerThreadFactory(int kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            // This runs inside the new thread because setThreadPriority with one argument changes
            // the priority of the thread that calls it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "glide-active-resources");
    }
}
