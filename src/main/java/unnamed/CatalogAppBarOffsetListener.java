/*
 * Forwards each app bar scroll offset of the catalog screen to AppBarOffsetListener.apply with the
 * activity's toolbarBackground, and keeps the collapsed flag that apply returns so the next call
 * knows the previous state.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.ui.activity.BusinessCardMainActivity;

/**
 * Catalog screen header: the same toolbar fade as the home screen's.
 */
public final class CatalogAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BusinessCardMainActivity activity;
    public boolean collapsed = false;

    public CatalogAppBarOffsetListener(BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        collapsed = AppBarOffsetListener.apply(activity.toolbarBackground, appBarLayout, verticalOffset, collapsed);
    }
}
