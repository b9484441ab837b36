package unnamed;

/**
 * Rewinds a stream to its start for another read, and releases it when done.
 */
public interface StreamRewinder {
    Object resetAndGet();

    void releaseResources();
}
