/*
 * Hands each submitted task to a fixed pool of worker threads; tasks beyond the pool size wait in
 * its queue.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs load work on its own threads.
 */
public class TaskExecutor implements Executor {
    public final ExecutorService service;

    public TaskExecutor(int threads) {
        // threads must be positive, or the factory throws IllegalArgumentException.
        this.service = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
