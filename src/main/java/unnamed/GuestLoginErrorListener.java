/*
 * Volley error listener for the guest-login request, built for either a BgImageFragment or a
 * CatalogSyncer. For a fragment it hides the progress and shows a message derived from the error;
 * for a syncer it asks the sync listener to reload.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final BgImageFragment owner;
    public CatalogSyncer syncer;

    public GuestLoginErrorListener(BgImageFragment bgImageFragment) {
        this.owner = bgImageFragment;
    }

    /**
     * owner is left null, which onErrorResponse uses to choose the sync path.
     */
    public GuestLoginErrorListener(CatalogSyncer catalogSyncer) {
        this.owner = null;
        this.syncer = catalogSyncer;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CommonUtils.log(BgImageFragment.TAG, "doGuestLoginRequest Response:" + volleyError.getMessage());
        BgImageFragment bgImageFragment = this.owner;
        // A catalog sync's login failure goes to the screen waiting for the sync, if any.
        if (bgImageFragment == null) {
            if (syncer != null && syncer.syncListener != null) {
                syncer.syncListener.onReload();
            }
            return;
        }
        // The UI is touched only while the activity is alive and the fragment is attached.
        if (AppUtils2.isActivityAlive(bgImageFragment.activity) && bgImageFragment.isAdded()) {
            BgImageFragment.hideProgress(bgImageFragment);
            bgImageFragment.showErrorMessage(AppUtils2.getErrorMessage(volleyError));
        }
    }
}
