package unnamed;

import java.util.HashMap;

/**
 * Caches the loaders built for each model class.
 */
public class LoaderCache {
    public HashMap cache;
}
