package unnamed;

/**
 * The strategy used when the primary one does not apply.
 */
public class FallbackStrategy extends FactoryStrategy {
    public FallbackStrategy(BaseFactory factory) {
        super(factory);
    }
}
