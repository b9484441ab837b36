package unnamed;

/**
 * Provides content-uri data through a fetcher factory.
 */
public class ContentUriProvider extends DataProvider {
    public final UriFetcherFactory factory;

    public ContentUriProvider(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
