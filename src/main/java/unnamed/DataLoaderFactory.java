package unnamed;

/**
 * Builds the DataLoader for a model type, given the loader registry.
 */
public interface DataLoaderFactory {
    DataLoader build(LoaderRegistry imageLoader);
}
