package unnamed;

/**
 * Owner of an InnerCallback.
 */
public class CallbackOwner {
}
