package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Reloads the home screen's category list after a catalog sync or a retry: the list is written
 * again from the stored catalogs, then shown, or the error view when it is still empty.
 */
public final class ReloadListener {
    public final NEWBusinessCardMainActivity activity;

    public ReloadListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    public void onReload() {
        if (AppUtils.isValidContext(activity)) {
            new CatalogRepository(activity).saveCategoriesWithSamples();
            activity.loadCategories(false);
        }
    }
}
