package unnamed;

/**
 * Marker supertype of callbacks.
 */
public interface CallbackBase {
}
