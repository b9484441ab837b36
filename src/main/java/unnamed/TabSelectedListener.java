package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Catalog tabs: the selected tab's title is shown at full strength, the others dimmed.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public static final float UNSELECTED_ALPHA = 0.6f;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.view != null) {
            tab.view.setAlpha(1f);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.view != null) {
            tab.view.setAlpha(UNSELECTED_ALPHA);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
