package unnamed;

/**
 * Holds the underlying loaded resource.
 */
public class ResourceHolder {
    public final Object resource;

    public ResourceHolder(Object resource) {
        this.resource = resource;
    }
}
