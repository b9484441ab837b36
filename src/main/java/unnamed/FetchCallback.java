package unnamed;

/**
 * Told when a data fetch succeeded, with the data, or failed.
 */
public interface FetchCallback {
    void onSuccess(Object data);

    void onFailure2(Exception exception);
}
