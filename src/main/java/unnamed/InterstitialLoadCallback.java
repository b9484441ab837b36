/*
 * Stores the result of one interstitial load in the shared InterstitialAdHandler, whose per-slot
 * ad field and loading flag both callbacks write. On success the ad is saved, its flag cleared and
 * one of the handler's level callbacks attached as its full-screen callback. On failure the field
 * is set to null and the flag cleared, so a new load can start. Each outcome is logged with the
 * slot number.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One interstitial slot finished loading: the ad is kept in its slot with the slot's show
 * callback, and the slot's "loading" flag is cleared either way. Slots: 0 card click, 1 fifth,
 * 2 fourth, 3 save, 4 inside the editor.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdHandler handler;
    /**
     * Chooses which handler fields are written; any value other than 0 to 3 is handled as the
     * inside-editor slot.
     */
    public final int slot;

    public InterstitialLoadCallback(InterstitialAdHandler handler, int slot) {
        this.handler = handler;
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (slot) {
            case 0:
                handler.cardClickAd = ad;
                handler.isCardClickAdLoading = false;
                // The ad's full-screen events go to the slot's level callback; slot 0 uses level
                // three, not level one.
                attach(ad, handler.levelThreeCallback);
                break;
            case 1:
                handler.ad5 = ad;
                handler.isInterstitial5AdLoading = false;
                attach(ad, handler.levelFiveCallback);
                break;
            case 2:
                handler.ad4 = ad;
                handler.isInterstitial4AdLoading = false;
                attach(ad, handler.levelFourCallback);
                break;
            case 3:
                handler.saveAd = ad;
                handler.isSaveAdLoading = false;
                attach(ad, handler.levelTwoCallback);
                break;
            default:
                handler.insideEditorAd = ad;
                handler.isInsideEditorAdLoading = false;
                attach(ad, handler.levelOneCallback);
                break;
        }
        AppLogger.log("InterstitialLoadCallback", "loaded slot " + slot);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (slot) {
            case 0:
                // Setting the field to null on failure leaves no older ad in this slot after a
                // failed reload.
                handler.cardClickAd = null;
                handler.isCardClickAdLoading = false;
                break;
            case 1:
                handler.ad5 = null;
                handler.isInterstitial5AdLoading = false;
                break;
            case 2:
                handler.ad4 = null;
                handler.isInterstitial4AdLoading = false;
                break;
            case 3:
                handler.saveAd = null;
                handler.isSaveAdLoading = false;
                break;
            default:
                handler.insideEditorAd = null;
                handler.isInsideEditorAdLoading = false;
                break;
        }
        AppLogger.log("InterstitialLoadCallback", "failed slot " + slot + ": " + (loadAdError != null ? loadAdError.getMessage() : ""));
    }

    /**
     * Does nothing when either the ad or the callback is null, so a level callback not yet created
     * leaves the ad with none attached.
     */
    public static void attach(InterstitialAd ad, InterstitialCallback callback) {
        if (ad != null && callback != null) {
            ad.setFullScreenContentCallback(callback);
        }
    }
}
