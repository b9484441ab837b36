package unnamed;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Told when the user earned the reward of a rewarded ad.
 */
public interface RewardCallback {

    void onRewardEarned(RewardItem rewardItem);
}
