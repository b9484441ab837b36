package unnamed;

/**
 * The state of an operation that has started (and succeeded).
 */
public class StartedState extends AppUtils2 {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
