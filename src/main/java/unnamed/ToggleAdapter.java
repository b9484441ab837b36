package unnamed;

/**
 * Adapter of a list whose rows can be clicked or checked; tells its listener.
 */
public class ToggleAdapter {
    public ItemListener listener;
}
