package unnamed;

/**
 * A list item listener (clicks and checks) that can also be disposed of.
 */
public interface ItemActionListener extends ItemListener {
    void dispose();
}
