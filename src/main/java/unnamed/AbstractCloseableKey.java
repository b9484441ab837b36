package unnamed;

import java.io.Closeable;

/**
 * Base for keyed items that are also released through close().
 */
public abstract class AbstractCloseableKey extends BaseKeyedItem implements Closeable {
    // Validates the base key and the safe-cast function of this key type
    static {
        CloseableSafeCast safeCast = CloseableSafeCast.INSTANCE;
        NullChecks.checkNotNull(BaseKeyedItem.BASE_KEY, "baseKey");
        NullChecks.checkNotNull(safeCast, "safeCast");
    }
}
