package unnamed;

import com.google.android.gms.ads.AdError;

/** A screen that shows a rewarded ad: told of retries, dismissal and failures to show. */
public interface RewardedAdCallback {
    void onRetryStarted();

    void onDismissed();

    void onAdFailedToShow(String message);

    void onFailedToShow(AdError adError, String message);
}
