package unnamed;

/**
 * A resource in use, with whether it may be cached and recycled, its key and its listener.
 */
public class CachedResource {
    public final ResourceHolder resource;
    public final boolean isCacheable;
    public final boolean isRecyclable;
    public final ResourceKey key;
    public final ResourceListener listener;

    public CachedResource(ResourceHolder resource, boolean isCacheable, boolean isRecyclable, ResourceKey key, ResourceListener listener) {
        this.resource = resource;
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }
}
