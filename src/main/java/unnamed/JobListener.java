package unnamed;

/**
 * Told when a load job completes or is cancelled.
 */
public interface JobListener {
    void onJobComplete(LoadJob job, Object resource);

    void onJobCancelled(LoadJob job);
}
