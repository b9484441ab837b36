package unnamed;

/**
 * Told when the user asks for a refresh.
 */
public interface RefreshCallback {
    void onRefresh();
}
