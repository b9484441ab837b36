package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A new modifiable list holding the array's elements in order.
     */
    @SafeVarargs
    public static <T> List<T> toList(T... array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
