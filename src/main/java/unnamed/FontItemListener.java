package unnamed;

/**
 * Called when a font file is chosen from a list, with its position and path.
 */
public interface FontItemListener {

    void onItemClick(int position, String path);
}
