package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps a freshly loaded native ad: it joins the loaded list and its index is queued as not yet
 * shown, so the next native slot that is filled picks it first.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;

    public NativeAdLoadedListener(NativeAdManager manager, FrameLayout container) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AppLogger.log("YA", " onNativeAdLoaded : ");
        manager.loadedAds.add(nativeAd);
        manager.adCache.add(manager.loadedAds.size() - 1);
    }
}
