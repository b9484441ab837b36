package unnamed;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/** Keeps the banner views loaded so far, so the screens can pause, resume and destroy them. */
public final class BannerAdHandler {
    public final ArrayList<AdView> adViews = new ArrayList<>();

    public void register(AdView adView) {
        if (adView != null && !adViews.contains(adView)) {
            adViews.add(adView);
        }
    }

    public void pause() {
        for (AdView adView : adViews) {
            adView.pause();
        }
    }

    public void resume() {
        for (AdView adView : adViews) {
            adView.resume();
        }
    }

    /** Destroys every banner and forgets them. */
    public void destroy() {
        for (AdView adView : adViews) {
            adView.destroy();
        }
        adViews.clear();
    }
}
