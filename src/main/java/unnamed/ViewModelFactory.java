package unnamed;

/**
 * Creates screen models by class, optionally with creation extras.
 */
public interface ViewModelFactory {

    ScreenModel create(Class modelClass);

    ScreenModel create(Class modelClass, ModelExtras extras);
}
