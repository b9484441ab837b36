package unnamed;

/**
 * Common parent of small value holders (EmptyState, DataStoreHolder).
 */
public abstract class BaseDrawable {
}
