/*
 * Pairs a failure cause with a handled flag that the static HANDLED_UPDATER can change atomically,
 * such as by a compare-and-set from 0 to 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletionCause {

    // Updates the "_handled" field below by name
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CompletionCause.class, "_handled");

    public final Throwable cause;
    private volatile int _handled;

    public CompletionCause(boolean handled, Throwable cause) {
        this.cause = cause;
        // Stored as 1 or 0 because the updater works only on a volatile int field.
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }

}
