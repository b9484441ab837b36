package unnamed;

/**
 * A suspended step of a computation (invokeSuspend) and the completion it belongs to.
 */
public abstract class SuspendableContinuation {
    public final CoroutineCompletion completion;

    public SuspendableContinuation(CoroutineCompletion completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
