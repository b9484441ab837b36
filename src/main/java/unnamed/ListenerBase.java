package unnamed;

/**
 * Marker supertype of listeners.
 */
public interface ListenerBase {
}
