package unnamed;

/**
 * Told which index was selected.
 */
public interface IndexSelectedListener {
    void onIndexSelected(int index);
}
