package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects key/value data before it is frozen into a read-only map.
 */
public class DataBuilder {
    public final Map<String, Object> values = new HashMap<>();
}
