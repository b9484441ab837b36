package unnamed;

/**
 * Receives the result when a suspended computation finishes.
 */
public interface CoroutineCompletion {
    void resumeWith(Object result);
}
