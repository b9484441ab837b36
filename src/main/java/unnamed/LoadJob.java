package unnamed;

/**
 * One load, run on the executors it was given; tells its listeners when done.
 */
public class LoadJob {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor unlimitedSourceExecutor;
    public final TaskExecutor animationExecutor;
    public final JobListener jobListener;
    public final ResourceReleaseListener resourceListener;
    public final ObjectPool pool;

    public LoadJob(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor unlimitedSourceExecutor, TaskExecutor animationExecutor, JobListener jobListener, ResourceReleaseListener resourceListener, ObjectPool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedSourceExecutor = unlimitedSourceExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
