/*
 * Reacts to full-screen ad dismissal and show failure for several ad handlers, and chooses its
 * behaviour by kind. Kinds 0 to 4 treat the owner as an InterstitialAdHandler, each tied to one ad
 * slot and one AdEvent: ad5, ad4, saveAd, insideEditorAd and cardClickAd. Any other kind treats
 * the owner as a RewardedAdHandler. On dismissal, interstitial kinds clear their slot and
 * interstitialAd, request one new ad if isRequiredNewInterstitial is set, then call onAdClosed;
 * the rewarded kind notifies its callback, drops the ad and reloads. The owner's class must match
 * the kind, or the cast throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    /**
     * Kinds 0 to 4 select an interstitial slot; every other value selects the rewarded path.
     */
    public final int kind;
    public final Object owner;

    public InterstitialCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Object owner = this.owner;
        switch (kind) {
            case 0 -> {
                AppLogger.log("UA", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_5");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;
                // The dismissed slot and the current ad are cleared before the listener hears
                // onAdClosed, so the listener never sees the dismissed ad as current.
                h.ad5 = null;
                h.interstitialAd = null;
                if (h.isRequiredNewInterstitial) {
                    // The flag is cleared before loadNewAd, so one dismissal requests at most one
                    // replacement ad.
                    h.isRequiredNewInterstitial = false;
                    h.loadNewAd(AdEvent.INTERSTITIAL_5);
                }
                AppLogger.log("UA", "onAdDismissedFullScreenContent : mInterstitialAd Closed");

                AdCallback l = h.listener;
                if (l != null) {
                    l.onAdClosed();
                }
            }
            case 1 -> {
                AppLogger.log("UA", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_4");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;
                // Each interstitial kind clears only its own slot plus the shared interstitialAd,
                // so the other slots keep their ads.
                h.ad4 = null;
                h.interstitialAd = null;
                if (h.isRequiredNewInterstitial) {
                    h.isRequiredNewInterstitial = false;
                    h.loadNewAd(AdEvent.INTERSTITIAL_4);
                }
                AppLogger.log("UA", "mInterstitialAd Closed");

                AdCallback l = h.listener;
                if (l != null) {
                    l.onAdClosed();
                }
            }
            case 2 -> {
                AppLogger.log("UA", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_save");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;
                h.saveAd = null;
                h.interstitialAd = null;
                if (h.isRequiredNewInterstitial) {
                    h.isRequiredNewInterstitial = false;
                    h.loadNewAd(AdEvent.SAVE);
                }
                AppLogger.log("UA", "mInterstitialAd Closed");

                AdCallback l = h.listener;
                if (l != null) {
                    l.onAdClosed();
                }
            }
            case 3 -> {
                AppLogger.log("UA", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_inside_editor");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;
                h.insideEditorAd = null;
                h.interstitialAd = null;
                if (h.isRequiredNewInterstitial) {
                    h.isRequiredNewInterstitial = false;
                    h.loadNewAd(AdEvent.INSIDE_EDITOR);
                }
                AppLogger.log("UA", "mInterstitialAd Closed");

                AdCallback l = h.listener;
                if (l != null) {
                    l.onAdClosed();
                }
            }
            case 4 -> {
                AppLogger.log("UA", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_card_click");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;
                h.cardClickAd = null;
                h.interstitialAd = null;
                AppLogger.log("UA", " onAdDismissedFullScreenContent : isRequiredNewInterstitial:" + h.isRequiredNewInterstitial);
                if (h.isRequiredNewInterstitial) {
                    h.isRequiredNewInterstitial = false;
                    h.loadNewAd(AdEvent.CARD_CLICK);
                }
                AppLogger.log("UA", "mInterstitialAd Closed");

                AdCallback l = h.listener;
                if (l != null) {
                    l.onAdClosed();
                }
            }
            // Unlike the interstitial kinds, the rewarded path notifies the callback before
            // clearing the ad.
            default -> {
                AppLogger.log("bB", "onAdDismissedFullScreenContent: ");
                RewardedAdHandler h = (RewardedAdHandler) owner;
                RewardedAdCallback l = h.callback;
                if (l != null) {
                    l.onDismissed();
                } else {
                    AppLogger.log("bB", "fullScreenContentCallback GETTING NULL.");
                }
                if (h.rewardedAd != null) {
                    h.rewardedAd = null;
                }
                // The reload runs on every rewarded dismissal, even when no callback is set.
                h.reloadAd();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // A failure to show clears no slot; interstitial listeners are only told to go ahead
        // through notLoadedYetGoAhead.
        switch (kind) {
            case 0 -> {
                AppLogger.log("UA", " onAdFailedToShowFullScreenContent getInstance_Of_FullScreenContentCallback_5: ");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;

                AdCallback l = h.listener;
                if (l != null) {
                    l.notLoadedYetGoAhead();
                }
            }
            case 1 -> {
                AppLogger.log("UA", " onAdFailedToShowFullScreenContent :getInstance_Of_FullScreenContentCallback_4 ");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;

                AdCallback l = h.listener;
                if (l != null) {
                    l.notLoadedYetGoAhead();
                }
            }
            case 2 -> {
                AppLogger.log("UA", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_save");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;

                AdCallback l = h.listener;
                if (l != null) {
                    l.notLoadedYetGoAhead();
                }
            }
            case 3 -> {
                AppLogger.log("UA", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_inside_editor");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;

                AdCallback l = h.listener;
                if (l != null) {
                    l.notLoadedYetGoAhead();
                }
            }
            case 4 -> {
                AppLogger.log("UA", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_card_click");
                InterstitialAdHandler h = (InterstitialAdHandler) owner;

                AdCallback l = h.listener;
                if (l != null) {
                    l.notLoadedYetGoAhead();
                }
            }
            default -> {
                AppLogger.log("bB", " onAdFailedToShowFullScreenContent : ");

                // With a null error the rewarded callback is not called at all; otherwise the
                // error goes with AdManager's appId.
                if (error != null) {
                    RewardedAdHandler h = (RewardedAdHandler) owner;
                    RewardedAdCallback l = h.callback;
                    if (l != null) {
                        l.onFailedToShow(error, AdManager.getInstance().appId);
                    }
                }
            }
        }
    }
}
