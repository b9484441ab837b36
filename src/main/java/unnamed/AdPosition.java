package unnamed;

/**
 * Where a banner ad sits on its screen (decides which edge gets a divider).
 */
public enum AdPosition {
    TOP,
    BOTTOM,
    BOTH
}
