package unnamed;

/**
 * A reusable builder kept in a small pool (see MultiListener.obtainBuilder / recycleBuilder).
 */
public final class PooledBuilder {
}
