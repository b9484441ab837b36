package unnamed;

import com.android.volley.Response;
import com.ui.activity.EditActivity;

/**
 * The design arrived: it becomes the screen's design, and its fonts and images are fetched next.
 * An answer without a design shows the failed state.
 */
public final class UserDesignSuccessListener implements Response.Listener<UserDesignResponse> {
    public final EditActivity activity;

    public UserDesignSuccessListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UserDesignResponse response) {
        if (!AppUtils.isActivityActive(activity)) {
            return;
        }
        CardDesign design = response != null ? response.getData() : null;
        if (design == null) {
            activity.showPreviewFailed();
            return;
        }
        activity.designJson = design;
        activity.loadFonts();
    }
}
