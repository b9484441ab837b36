package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Option panel for a logo sticker: tabbed pages, the colour list (LogoColorPickerFragment) first,
 * then the flip, position and edit commands (LogoToolsFragment). It keeps a fixed height above the
 * editor's bottom toolbar (a fixed width beside the card in landscape).
 * Argument "logo_sticker" holds the sticker's StickerJson; applyArguments / restoreState take a
 * new one and refresh the pages.
 */
public class LogoOptionsFragment extends BaseFragment {
    public ActionListener callback;
    public OptionPagerAdapter pagerAdapter;
    public StickerJson stickerJson;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    private void readArguments(Bundle args) {
        if (args != null && args.getSerializable("logo_sticker") instanceof StickerJson) {
            stickerJson = (StickerJson) args.getSerializable("logo_sticker");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        float dp = getResources().getDisplayMetrics().density;
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        root.setLayoutParams(new ViewGroup.LayoutParams(portrait ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (280 * dp), portrait ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        TabLayout tabLayout = new TabLayout(inflater.getContext());
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portrait ? (int) (120 * dp) : ViewGroup.LayoutParams.MATCH_PARENT));
        pagerAdapter = new OptionPagerAdapter(getChildFragmentManager());
        LogoColorPickerFragment colorPage = new LogoColorPickerFragment();
        colorPage.listener = callback;
        pagerAdapter.addPage(colorPage, "Color");
        String[] titles = {"Flip", "Position", "Edit"};
        for (int i = 0; i < titles.length; i++) {
            LogoToolsFragment page = new LogoToolsFragment();
            page.editor = (EditorFragment) callback;
            page.page = i;
            pagerAdapter.addPage(page, titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    /** Takes the sticker from new arguments and refreshes the pages. */
    public void applyArguments(Bundle args) {
        readArguments(args);
        refreshPages();
    }

    /** Same as applyArguments, for a panel that is opened again. */
    public void restoreState(Bundle args) {
        applyArguments(args);
    }

    private void refreshPages() {
        if (pagerAdapter != null && pagerAdapter.currentFragment instanceof LogoColorPickerFragment) {
            ((LogoColorPickerFragment) pagerAdapter.currentFragment).refreshSelection();
        }
    }
}
