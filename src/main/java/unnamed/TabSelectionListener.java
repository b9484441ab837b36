package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the text panel: a newly selected tab's page is refreshed from the selected
 * text's settings.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TextMainFragment fragment;

    public TabSelectionListener(TextMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppConfig2.selectedTab = tab.getPosition();
        fragment.restoreFragments(fragment.getArguments());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
