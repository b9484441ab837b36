package unnamed;

/**
 * Describes a callable member by name.
 */
public interface CallableInfo {
    String getName();
}
