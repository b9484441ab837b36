/*
 * Type 0 makes createStrategy return a new PrimaryStrategy; any other type returns a
 * FallbackStrategy, each bound to this factory.
 */
package unnamed;

public final class TypedFactory extends BaseFactory {
    public final int type;

    public TypedFactory(int type) {
        super();
        this.type = type;
    }

    public final FactoryStrategy createStrategy() {
        switch (this.type) {
            case 0:
                return new PrimaryStrategy(this);
            default:
                return new FallbackStrategy(this);
        }
    }
}
