package unnamed;

/**
 * Called when an option of a choice list is selected, with its index.
 */
public interface OptionSelectedListener {

    void onOptionSelected(int which, Object param);
}
