package unnamed;

/**
 * Tells which message classes it can describe.
 */
public abstract class InfoFactory {
    public abstract boolean isSupported(Class<?> messageType);
}
