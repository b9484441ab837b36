package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed page request. A 401 means the token was refused: a new guest login runs and then the
 * same page is asked for again (login step 1). Other errors end this sync round.
 */
public final class CatalogPageErrorListener implements Response.ErrorListener {
    public final CatalogSyncer syncer;

    public CatalogPageErrorListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CatalogSyncer", "sample page failed: " + error);
        if (GuestLoginListener.isUnauthorized(error)) {
            AppPreferences.getInstance().setSessionToken("");
            syncer.fetchConfig(1);
        }
    }
}
