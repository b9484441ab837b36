package unnamed;

/**
 * Builds a DataProvider with the given loader.
 */
public interface ProviderFactory {
    DataProvider createProvider(LoaderRegistry imageLoader);
}
