package unnamed;

/**
 * Work that is posted now and performed later.
 */
public interface PendingWork {
    void perform();
}
