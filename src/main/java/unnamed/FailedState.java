package unnamed;

/**
 * The state of an operation that failed, with why.
 */
public class FailedState extends AppUtils2 {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "FAILURE (" + cause.getMessage() + ")";
    }
}
