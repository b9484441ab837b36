package unnamed;

/**
 * Told when a state changes.
 */
public interface StateListener {
    void onStateChanged(Object state);
}
