package unnamed;

/**
 * Loads content; isBusy is set while a load runs and cleared by a posted task.
 */
public class ContentLoader {
    public boolean isBusy;
}
