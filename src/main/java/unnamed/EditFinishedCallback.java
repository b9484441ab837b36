package unnamed;

/**
 * Told when a download for the editor failed or was cancelled.
 */
public interface EditFinishedCallback {
    void onEditFinished(TaskFailure failure);
}
