package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed catalog request: on 401 a new guest login runs and the request is sent again; any
 * other failure goes to the screen waiting for the sync, if any.
 */
public final class FeaturedCatalogErrorListener implements Response.ErrorListener {
    public final CatalogSyncer syncer;

    public FeaturedCatalogErrorListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CatalogSyncer", "catalog list failed: " + error);
        if (GuestLoginListener.isUnauthorized(error)) {
            AppPreferences.getInstance().setSessionToken("");
            syncer.fetchConfig(0);
        } else if (syncer.syncListener != null) {
            syncer.syncListener.onReload();
        }
    }
}
