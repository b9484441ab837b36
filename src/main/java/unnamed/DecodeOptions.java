package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Named options for decoding a resource.
 */
public class DecodeOptions {
    public final Map<String, Object> values = new HashMap<>();
}
