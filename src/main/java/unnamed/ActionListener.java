package unnamed;

/**
 * The host that tool fragments report to (the editor; callers cast to EditorFragment).
 */
public interface ActionListener {
    /** A general action request; a host that has none ignores it. */
    default void onAction() {
    }
}
