package unnamed;

/**
 * Marker for the editor as a receiver of loaded card data.
 */
public interface DataLoadListener {
}
