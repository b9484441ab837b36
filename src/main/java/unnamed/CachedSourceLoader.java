package unnamed;

/**
 * Loads images through a cache held by an NoActionCallbacks.
 */
public class CachedSourceLoader extends SourceLoader {
    public final NoActionCallbacks cache;

    public CachedSourceLoader(NoActionCallbacks cache, int kind) {
        this.cache = cache;
    }
}
