package unnamed;

/**
 * A decoded resource and its size in bytes.
 */
public class ResourceHandle {
    public final Object resource;

    public ResourceHandle(Object resource) {
        this.resource = resource;
    }

    public Object get() {
        return resource;
    }

    public int getSize() {
        return 1;
    }
}
