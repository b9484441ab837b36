package unnamed;

/**
 * A piece of work queued to run later on another thread.
 */
public class QueuedOperation {
    public final Runnable work;

    public QueuedOperation(Runnable work) {
        this.work = work;
    }

    public static void execute(QueuedOperation operation) {
        operation.work.run();
    }
}
