package unnamed;

/**
 * Creates the items of an object pool.
 */
public interface PoolItemFactory {
    Object createSnapshot();
}
