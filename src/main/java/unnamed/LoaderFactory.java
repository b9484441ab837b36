package unnamed;

/**
 * Builds model loaders from a loader registry, as a DataLoader or as a SourceLoader; the form a
 * factory does not build gives null.
 */
public interface LoaderFactory {
    default DataLoader createRenderer(LoaderRegistry registry) {
        return null;
    }

    default SourceLoader createLoader(LoaderRegistry imageLoader) {
        return null;
    }
}
