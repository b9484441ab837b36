package unnamed;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** The rewarded ad: its unit id, the loaded ad, and the callbacks told about it. */
public final class RewardedAdHandler {
    public Context context;
    public String adUnitId;
    public RewardedAd rewardedAd;
    public boolean isLoading;
    public boolean isRewarded;
    public boolean isDirectRewardedAdShowOnRetry;
    public RewardedAdCallback callback;
    public RewardCallback rewardCallback;
    public RewardedLoadCallback loadCallback;
    public InterstitialCallback showCallback;
    public MultiListener rewardListener;

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    /** Loads an ad unless one is loaded or loading, the user is pro, or ads may not be requested. */
    public void loadRewardedAd() {
        AppLogger.log("bB", "loadRewardedAd: ");
        AdManager manager = AdManager.getInstance();
        if (isLoading || rewardedAd != null || context == null || manager.isProUser() || !manager.canRequestAds()
                || adUnitId == null || adUnitId.isEmpty() || loadCallback == null) {
            return;
        }
        isLoading = true;
        RewardedAd.load(context, adUnitId, manager.initAdRequest(), loadCallback);
    }

    /** Drops the shown ad and loads the next one. */
    public void reloadAd() {
        rewardedAd = null;
        isRewarded = false;
        loadRewardedAd();
    }
}
