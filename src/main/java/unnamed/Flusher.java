package unnamed;

/**
 * Writes out pending work when flushed; the Runnable given does the writing.
 */
public class Flusher {
    private final Runnable action;

    public Flusher(Runnable action) {
        this.action = action;
    }

    public void flush() {
        action.run();
    }
}
