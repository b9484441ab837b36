package unnamed;

/**
 * A screen part that reloads its content when the user pulls to refresh.
 */
public interface RefreshableFragment {

    void refresh();
}
