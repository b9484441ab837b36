package unnamed;

/**
 * Describes message classes: the standard instance (kind 0) takes every class, kind 1 none.
 */
public class BasicInfoFactory extends InfoFactory {
    public static final BasicInfoFactory standardInstance = new BasicInfoFactory(0);

    public final int kind;

    public BasicInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return kind == 0;
    }
}
