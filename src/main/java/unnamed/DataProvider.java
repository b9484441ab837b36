package unnamed;

/**
 * Provides data for a model, through the factory it was built with.
 */
public abstract class DataProvider {
}
