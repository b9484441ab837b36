package unnamed;

/**
 * Loads images through a cache held by an IconAction2.
 */
public class CachedSourceLoader extends SourceLoader {
    public final IconAction2 cache;

    public CachedSourceLoader(IconAction2 cache, int kind) {
        this.cache = cache;
    }
}
