/*
 * Handles a tap on one in-house ad view. It checks the ad id, the URL and the manager's activity,
 * opens the URL, then reports the click by ad id.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;

/** Click on an in-house native ad: opens its URL and records the click (event 7). */
public final class NativeAdClickListener implements View.OnClickListener {
    public final NativeAdManager manager;
    public final Integer adsId;
    public final String url;

    public NativeAdClickListener(NativeAdManager manager, Integer adsId, String url) {
        this.manager = manager;
        this.adsId = adsId;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // A missing id, a URL of at most one character, or no activity ends the tap without
        // opening or recording anything.
        if (adsId == null || url == null || url.length() <= 1 || manager.activity == null) {
            return;
        }
        try {
            AppLogger.openUrl(manager.activity, url);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Reached even when no activity could open the URL, because that exception is only logged.
        AppPromoManager.getInstance().recordClick(adsId, 7, true);
    }
}
