package unnamed;

/**
 * Lock object whose monitor serialises work; when opened by a posted task it tells its callback
 * it is ready.
 */
public class Gate {
    public Callback callback;

    /** Told when the gate is ready. */
    public interface Callback {
        void onReady(Gate gate);
    }
}
