package unnamed;

/**
 * A suspended step of a computation; resume runs invokeSuspend and hands the result to the
 * completion.
 */
public abstract class SuspendableContinuation {
    public final CoroutineCompletion completion;

    public SuspendableContinuation(CoroutineCompletion completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public final void resume(Object result) {
        Object outcome = invokeSuspend(result);
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
