/*
 * Volley error callback for the guest login made before a design is fetched: any error switches
 * the preview to its failed state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

/**
 * Guest login failed: the preview shows its failed state with retry.
 */
public final class PublicDesignErrorListener implements Response.ErrorListener {
    public final EditActivity activity;

    public PublicDesignErrorListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This check skips the UI call once the activity is no longer active.
        if (AppUtils.isActivityActive(activity)) {
            activity.showPreviewFailed();
        }
    }
}
