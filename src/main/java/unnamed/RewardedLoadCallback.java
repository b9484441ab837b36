package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The rewarded ad finished loading: it is kept with its show callback; a failure clears it. The
 * "loading" flag is cleared either way.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdHandler handler;

    public RewardedLoadCallback(RewardedAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        handler.rewardedAd = ad;
        handler.isLoading = false;
        if (ad != null && handler.showCallback != null) {
            ad.setFullScreenContentCallback(handler.showCallback);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        handler.rewardedAd = null;
        handler.isLoading = false;
        AppLogger.log("RewardedLoadCallback", "failed: " + (loadAdError != null ? loadAdError.getMessage() : ""));
    }
}
