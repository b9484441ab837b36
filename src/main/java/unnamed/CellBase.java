package unnamed;

/**
 * Common parent of list cell types.
 */
public abstract class CellBase {
}
