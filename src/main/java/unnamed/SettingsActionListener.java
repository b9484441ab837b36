package unnamed;

/**
 * Told which button of a settings prompt was chosen.
 */
public interface SettingsActionListener {

    void onPositiveAction();

    void onNegativeAction();
}
