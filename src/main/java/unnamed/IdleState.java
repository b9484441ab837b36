package unnamed;

/**
 * The state of an operation that has not finished yet.
 */
public class IdleState extends AppUtils2 {
    @Override
    public String toString() {
        return "IN_PROGRESS";
    }
}
