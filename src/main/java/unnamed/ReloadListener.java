package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Reloads the home screen's category list after a catalog sync or a retry.
 */
public final class ReloadListener {
    public final NEWBusinessCardMainActivity activity;

    public ReloadListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    public void onReload() {
        if (AppUtils.isValidContext(activity)) {
            activity.loadCategories(true);
        }
    }
}
