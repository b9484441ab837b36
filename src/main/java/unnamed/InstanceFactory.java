package unnamed;

/**
 * Creates a new instance on demand.
 */
public interface InstanceFactory {

    Object create();
}
