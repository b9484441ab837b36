package unnamed;

/**
 * What new load jobs are built with: executors, listeners and the pool.
 */
public class JobFactory {
    public TaskExecutor diskCacheExecutor;
    public TaskExecutor sourceExecutor;
    public TaskExecutor unlimitedSourceExecutor;
    public TaskExecutor animationExecutor;
    public JobListener jobListener;
    public ResourceReleaseListener resourceListener;
    public ObjectPool pool;
}
