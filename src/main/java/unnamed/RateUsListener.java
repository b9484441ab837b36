package unnamed;

/**
 * What the rate-us prompt tells its caller: the user chose later, chose to rate (with the action
 * and the store link), or skipped.
 */
public interface RateUsListener {
    void onLaterClick();

    void onRatingAction(String action, String marketUrl);

    void onSkipClick();
}
