package unnamed;

/**
 * Casts a keyed item to AbstractCloseableKey, or gives null when it is not one.
 */
public final class CloseableSafeCast implements UnaryFunction {
    public static final CloseableSafeCast INSTANCE = new CloseableSafeCast();

    @Override
    public Object invoke(Object item) {
        return item instanceof AbstractCloseableKey ? item : null;
    }
}
