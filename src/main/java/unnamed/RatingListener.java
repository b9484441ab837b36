package unnamed;

/**
 * Told when the app's own rating dialog is shown because the store's review did not appear.
 */
public interface RatingListener {
    void onFallbackShown();
}
