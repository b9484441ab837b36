package unnamed;

/**
 * Asks its factories in order; a class is supported when any of them supports it.
 */
public class CompositeInfoFactory extends InfoFactory {
    public InfoFactory[] factories;

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (InfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
