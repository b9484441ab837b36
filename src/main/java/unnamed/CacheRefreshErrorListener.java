package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed quick-page request: on 401 a new guest login runs and the request is sent again. */
public final class CacheRefreshErrorListener implements Response.ErrorListener {
    public final CatalogSyncer syncer;

    public CacheRefreshErrorListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CatalogSyncer", "quick page failed: " + error);
        if (GuestLoginListener.isUnauthorized(error)) {
            AppPreferences.getInstance().setSessionToken("");
            CatalogSyncer.refreshCatalogCache(syncer);
        }
    }
}
