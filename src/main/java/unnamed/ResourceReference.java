package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to an active resource; keeps its key and underlying resource so the resource
 * can still be released once the reference is cleared.
 */
public class ResourceReference extends WeakReference<CachedResource> {
    public final ResourceKey key;
    public final boolean isCacheable;
    public ResourceHolder resource;

    public ResourceReference(ResourceKey key, CachedResource referent, ReferenceQueue queue, boolean synchronous) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isCacheable && !synchronous;
        this.resource = referent.isCacheable && !synchronous ? referent.resource : null;
    }
}
