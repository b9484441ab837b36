package unnamed;

/**
 * Creates the ScreenModel of one class from the creation extras.
 */
public class ModelInitializer {
    public final Class modelClass;
    public final Creator creator;

    public ModelInitializer(Class modelClass, Creator creator) {
        this.modelClass = modelClass;
        this.creator = creator;
    }

    /**
     * Builds the model from the extras.
     */
    public interface Creator {
        Object invoke(ModelExtras extras);
    }
}
