package unnamed;

/**
 * Listener of the active-resource cache: told when a resource is released.
 */
public interface ResourceListener extends ResourceEngine {
}
