/*
 * Keeps keyed resources behind references registered with one reference queue, with a cleanup task
 * started on a single background thread at construction. put replaces an entry and empties the old
 * reference; onEntryReleased drops an entry and, when it is cacheable and still holds its
 * resource, hands a new CachedResource to the listener.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WeakResourceCache {
    public final HashMap entries;
    public final ReferenceQueue queue;
    public final boolean synchronous;
    public ResourceListener listener;
    public final Executor executor;

    public WeakResourceCache() {
        final ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(0));
        this.entries = new HashMap();
        this.queue = new ReferenceQueue();
        this.synchronous = false;
        this.executor = newSingleThreadExecutor;
        this.executor.execute(new CleanupTask(this, 1));
    }

    public final synchronized void put(final ResourceKey key, final CachedResource resource) {
        // Replacing a key empties the previous reference so it no longer keeps the old resource.
        final ResourceReference value = (ResourceReference) this.entries.put(key, new ResourceReference(key, resource, this.queue, this.synchronous));
        if (value != null) {
            value.resource = null;
            value.clear();
        }
    }

    public final void onEntryReleased(final ResourceReference reference) {
        final ResourceHolder resource;
        synchronized (this) {
            this.entries.remove(reference.key);
            if (!reference.isCacheable || (resource = reference.resource) == null) {
                return;
            }
        }
        // The listener is called outside the lock, after the resource was read under it.
        final CachedResource released = new CachedResource(resource, true, false, reference.key, this.listener);
        ((ResourceEngine) this.listener).onResourceReleased(reference.key, released);
    }
}
