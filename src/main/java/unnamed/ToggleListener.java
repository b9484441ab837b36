package unnamed;

/**
 * Told when a switch is turned on or off.
 */
public interface ToggleListener {
    void onToggle(boolean isChecked);
}
