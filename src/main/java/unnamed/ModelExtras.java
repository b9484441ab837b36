package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values handed to a factory when it creates a ScreenModel.
 */
public class ModelExtras {
    public final Map<String, Object> values = new HashMap<>();
}
