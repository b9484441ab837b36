package unnamed;

/**
 * Told when a loaded resource is released.
 */
public interface ResourceReleaseListener {
    void onResourceReleased(Object key, Object resource);
}
