/*
 * AdMob listener for one banner. The constructor registers the AdView with the shared
 * BannerAdHandler so the screen can later pause, resume and destroy it. The load callbacks hide
 * the loading view and then show or hide the container.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load outcome of one banner: a loaded banner replaces the loading view; a failed load (the
 * stand-in's "no fill") hides the whole banner container.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAdHandler handler;
    public final LinearLayout loadingView;
    public final FrameLayout container;

    public BannerAdListener(BannerAdHandler handler, LinearLayout loadingView, AdView adView, FrameLayout container) {
        this.handler = handler;
        this.loadingView = loadingView;
        this.container = container;
        // Registering here, before any result arrives, means the handler holds the banner even if
        // no load callback ever fires.
        handler.register(adView);
    }

    @Override
    public void onAdLoaded() {
        AppLogger.log("JA", " onAdLoaded : ");
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A null loadAdError is tolerated; an empty message is logged instead.
        AppLogger.log("JA", " onAdFailedToLoad : " + (loadAdError != null ? loadAdError.getMessage() : ""));
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
