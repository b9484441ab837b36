package unnamed;

public abstract class ViewIds2 {
    public static final int view_tree_saved_state_registry_owner;

    static {
        // It is assigned in a static block, so it is not a compile-time constant and callers read
        // it at run time.
        view_tree_saved_state_registry_owner = 2131363090;
    }
}
