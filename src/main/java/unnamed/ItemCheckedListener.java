package unnamed;

/**
 * Called when a list item is checked or long-pressed, with its adapter position.
 */
public interface ItemCheckedListener {

    void onItemChecked(int position, Boolean checked);
}
