package unnamed;

/**
 * Loads the data for a model.
 */
public abstract class DataLoader {
}
