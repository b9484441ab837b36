package unnamed;

import com.google.android.gms.ads.LoadAdError;

/** A screen that waits on an interstitial: told to show/hide its progress and when to go on. */
public interface AdCallback {
    void showProgressDialog();

    void hideProgressDialog();

    void notLoadedYetGoAhead();

    void onAdClosed();

    void onAdFailedToLoad(LoadAdError loadAdError);
}
