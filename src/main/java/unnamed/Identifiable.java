package unnamed;

/**
 * Marker for items that can be told apart by a key.
 */
public interface Identifiable {
}
