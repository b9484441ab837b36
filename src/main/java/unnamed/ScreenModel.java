package unnamed;

/**
 * State of a screen that survives configuration changes, made by a ViewModelFactory.
 */
public class ScreenModel {
}
