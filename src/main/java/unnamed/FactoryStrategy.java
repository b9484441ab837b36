package unnamed;

/**
 * A strategy made by a BaseFactory; keeps the factory that made it.
 */
public abstract class FactoryStrategy {
    public final BaseFactory factory;

    public FactoryStrategy(BaseFactory factory) {
        this.factory = factory;
    }
}
