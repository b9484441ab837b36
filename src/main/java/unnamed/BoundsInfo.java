package unnamed;

/**
 * Base of objects that describe bounds.
 */
public class BoundsInfo {
}
