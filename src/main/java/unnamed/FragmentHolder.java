package unnamed;

/**
 * Holds the editor fragment whose undo/redo buttons a posted task refreshes.
 */
public class FragmentHolder {
    public final EditorFragment fragment;

    public FragmentHolder(EditorFragment fragment) {
        this.fragment = fragment;
    }
}
