package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

/**
 * getJsonData failed. A 401 means the session token is stale: log in as guest again and retry
 * the same design. Any other failure shows the failed state.
 */
public final class UserDesignErrorListener implements Response.ErrorListener {
    public final EditActivity activity;
    public final int designId;

    public UserDesignErrorListener(EditActivity activity, int designId) {
        this.activity = activity;
        this.designId = designId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isActivityActive(activity)) {
            return;
        }
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            AppPreferences.getInstance().setSessionToken("");
            activity.fetchPublicDesign(designId);
        } else {
            activity.showPreviewFailed();
        }
    }
}
