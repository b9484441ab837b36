package unnamed;

/**
 * Receives the result of a finished background task.
 */
public interface ResultListener {

    void onResult(Object result);
}
