package unnamed;

/**
 * One load, run on the executors it was given; tells its listeners when done.
 */
public class LoadJob {
    public LoadJob(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor unlimitedSourceExecutor, TaskExecutor animationExecutor, JobListener jobListener, ResourceReleaseListener resourceListener, ObjectPool pool) {
    }
}
