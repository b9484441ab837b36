package unnamed;

/**
 * Value handed to an InnerCallback.
 */
public class CallbackItem {
}
