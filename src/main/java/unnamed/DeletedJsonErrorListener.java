package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed deleted-json request: on 401 a new guest login runs and the request is sent again. */
public final class DeletedJsonErrorListener implements Response.ErrorListener {
    public final CatalogSyncer syncer;

    public DeletedJsonErrorListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("CatalogSyncer", "deleted json ids failed: " + error);
        if (GuestLoginListener.isUnauthorized(error)) {
            AppPreferences.getInstance().setSessionToken("");
            syncer.fetchConfig(2);
        }
    }
}
