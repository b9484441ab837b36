package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the lists the billing code keeps purchases in.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** A new, empty list that is safe to use from several threads. */
    public static List newList() {
        return Collections.synchronizedList(new ArrayList());
    }
}
