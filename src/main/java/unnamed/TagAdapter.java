package unnamed;

/**
 * Adapter of a list of tags; tells its listener which tag was clicked.
 */
public class TagAdapter {
    public Listener listener;

    /** Told which tag was clicked, with its position. */
    public interface Listener {
        void onTagItemClick(int position, String tag);
    }
}
