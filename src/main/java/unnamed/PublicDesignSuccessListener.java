package unnamed;

import com.android.volley.Response;
import com.ui.activity.EditActivity;

/**
 * Guest login answered: keeps the session token, then asks for the design again with it. Without
 * a token the preview shows its failed state.
 */
public final class PublicDesignSuccessListener implements Response.Listener<PublicDesignResponse> {
    public final EditActivity activity;
    public final int designId;

    public PublicDesignSuccessListener(EditActivity activity, int designId) {
        this.activity = activity;
        this.designId = designId;
    }

    @Override
    public void onResponse(PublicDesignResponse response) {
        if (!AppUtils.isActivityActive(activity)) {
            return;
        }
        String token = response != null ? response.getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            activity.showPreviewFailed();
            return;
        }
        AppPreferences.getInstance().setSessionToken(token);
        activity.fetchUserDesign(designId);
    }
}
