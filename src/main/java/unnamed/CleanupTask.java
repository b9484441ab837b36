package unnamed;

/**
 * Waits on the cache's reference queue and releases each entry whose resource was collected.
 */
public class CleanupTask implements Runnable {
    public final WeakResourceCache cache;

    public CleanupTask(WeakResourceCache cache, int kind) {
        this.cache = cache;
    }

    @Override
    public void run() {
        while (true) {
            try {
                cache.onEntryReleased((ResourceReference) cache.queue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
