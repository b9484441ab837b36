package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load outcome of a native ad request. A failure (the stand-in's "no fill") leaves whatever the
 * container already shows (a house ad or a cached ad), and hides it only when it is empty.
 */
public final class AdLoadListener extends AdListener {
    public final NativeAdManager manager;
    public final FrameLayout container;

    public AdLoadListener(NativeAdManager manager, FrameLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppLogger.log("YA", " onAdFailedToLoad : " + (loadAdError != null ? loadAdError.getMessage() : ""));
        if (container != null && container.getChildCount() == 0) {
            NativeAdManager.hideNativeParentView(null, container);
        }
    }
}
