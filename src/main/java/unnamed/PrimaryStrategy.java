package unnamed;

/**
 * The strategy used first.
 */
public class PrimaryStrategy extends FactoryStrategy {
    public PrimaryStrategy(BaseFactory factory) {
        super(factory);
    }
}
