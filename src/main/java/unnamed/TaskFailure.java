package unnamed;

/**
 * Why a task did not finish: cancelled, or failed.
 */
public class TaskFailure {
    public boolean isCancelled;
}
