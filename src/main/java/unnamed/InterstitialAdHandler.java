package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial slots (card click, save, inside editor, 4 and 5): their ad unit ids, the ad
 * preloaded for each, the callbacks created at start, and the countdown before an ad is shown.
 */
public final class InterstitialAdHandler {
    public Context context;
    public Activity activity;
    public AdCallback listener;
    public AdEvent adEvent;
    public AdRequest adRequest;
    public AdDelayTimer timer;
    public boolean isRequiredNewInterstitial;

    /** The ad about to be shown (the slot's ad, copied here by AdManager.showInterstitialAd). */
    public InterstitialAd interstitialAd;
    public InterstitialAd cardClickAd;
    public InterstitialAd saveAd;
    public InterstitialAd insideEditorAd;
    public InterstitialAd ad4;
    public InterstitialAd ad5;

    public String cardClickAdUnitId;
    public String saveAdUnitId;
    public String insideEditorAdUnitId;
    public String fourthAdUnitId;
    public String fifthAdUnitId;

    public boolean isCardClickAdLoading;
    public boolean isSaveAdLoading;
    public boolean isInsideEditorAdLoading;
    public boolean isInterstitial4AdLoading;
    public boolean isInterstitial5AdLoading;

    // Level one serves inside editor, two save, three card click, four slot 4, five slot 5.
    public InterstitialCallback levelOneCallback;
    public InterstitialCallback levelTwoCallback;
    public InterstitialCallback levelThreeCallback;
    public InterstitialCallback levelFourCallback;
    public InterstitialCallback levelFiveCallback;
    public InterstitialLoadCallback levelOneLoadCallback;
    public InterstitialLoadCallback levelTwoLoadCallback;
    public InterstitialLoadCallback levelThreeLoadCallback;
    public InterstitialLoadCallback levelFourLoadCallback;
    public InterstitialLoadCallback levelFiveLoadCallback;

    public static boolean isAdLoaded(InterstitialAd interstitialAd) {
        return interstitialAd != null;
    }

    public static boolean isInterstitialReady(InterstitialAd interstitialAd) {
        return isAdLoaded(interstitialAd);
    }

    public void createAdRequest() {
        adRequest = AdManager.getInstance().initAdRequest();
    }

    /** Creates the countdown used before a loaded ad is shown, once. */
    public void initTimer() {
        if (timer == null) {
            timer = new AdDelayTimer(this);
        }
    }

    public void requestNewInterstitialAd(AdEvent event) {
        loadNewAd(event);
    }

    /**
     * Loads the slot's ad unless it is already loaded or loading, the app is ad-free or pro, or
     * ads may not be requested. The slot's load callback stores the result.
     */
    public void loadNewAd(AdEvent event) {
        AppLogger.log("UA", " loadNewAd : " + event);
        AdManager manager = AdManager.getInstance();
        if (event == null || context == null || manager.isAdFree() || manager.isProUser() || !manager.canRequestAds()) {
            return;
        }
        if (adRequest == null) {
            createAdRequest();
        }
        switch (event) {
            case CARD_CLICK:
                if (cardClickAd == null && !isCardClickAdLoading) {
                    isCardClickAdLoading = true;
                    load(cardClickAdUnitId, levelThreeLoadCallback);
                }
                break;
            case SAVE:
                if (saveAd == null && !isSaveAdLoading) {
                    isSaveAdLoading = true;
                    load(saveAdUnitId, levelTwoLoadCallback);
                }
                break;
            case INSIDE_EDITOR:
                if (insideEditorAd == null && !isInsideEditorAdLoading) {
                    isInsideEditorAdLoading = true;
                    load(insideEditorAdUnitId, levelOneLoadCallback);
                }
                break;
            case INTERSTITIAL_4:
                if (ad4 == null && !isInterstitial4AdLoading) {
                    isInterstitial4AdLoading = true;
                    load(fourthAdUnitId, levelFourLoadCallback);
                }
                break;
            case INTERSTITIAL_5:
                if (ad5 == null && !isInterstitial5AdLoading) {
                    isInterstitial5AdLoading = true;
                    load(fifthAdUnitId, levelFiveLoadCallback);
                }
                break;
            default:
                break;
        }
    }

    private void load(String adUnitId, InterstitialAdLoadCallback loadCallback) {
        if (adUnitId != null && !adUnitId.isEmpty() && loadCallback != null) {
            InterstitialAd.load(context, adUnitId, adRequest, loadCallback);
        }
    }
}
