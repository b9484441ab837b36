package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stores the session token of a guest login, then runs the step that needed it: 0 catalogs,
 * 1 the current catalog page, 2 deleted json ids, 3 deleted catalogs, 4 the cached first page.
 */
public final class GuestLoginListener implements Response.Listener<GuestLoginResponse> {
    public final CatalogSyncer syncer;
    public final int nextStep;

    public GuestLoginListener(CatalogSyncer syncer, int nextStep) {
        this.syncer = syncer;
        this.nextStep = nextStep;
    }

    /** True when the server refused the request's token (HTTP 401). */
    public static boolean isUnauthorized(VolleyError error) {
        if (error instanceof ApiError) {
            return ((ApiError) error).getCode() == 401;
        }
        return error != null && error.networkResponse != null && error.networkResponse.statusCode == 401;
    }

    @Override
    public void onResponse(GuestLoginResponse response) {
        String token = response != null ? response.getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            Log.e("CatalogSyncer", "guest login gave no token");
            return;
        }
        AppPreferences.getInstance().setSessionToken(token);
        switch (nextStep) {
            case 0:
                syncer.syncCatalogs();
                break;
            case 1:
                CatalogSyncer.syncCatalogPage(syncer);
                break;
            case 2:
                syncer.syncJsonIds();
                break;
            case 3:
                syncer.syncSubCategories();
                break;
            case 4:
                CatalogSyncer.refreshCatalogCache(syncer);
                break;
            default:
                break;
        }
    }
}
