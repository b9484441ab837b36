package unnamed;

/**
 * Told when an active resource is released, so it can go to the memory cache.
 */
public interface ResourceEngine {
    void onResourceReleased(ResourceKey key, CachedResource resource);
}
