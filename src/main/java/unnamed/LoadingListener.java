package unnamed;

/**
 * Shows or hides a loading indicator.
 */
public interface LoadingListener {

    void setLoadingVisible(boolean visible);
}
