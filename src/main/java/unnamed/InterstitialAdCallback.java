package unnamed;

import com.google.android.gms.ads.LoadAdError;

/** AdCallback of a screen that also hides its progress dialog and hears load failures. */
public interface InterstitialAdCallback extends AdCallback {
    void hideProgressDialog();

    void onAdFailedToLoad(LoadAdError adError);
}
