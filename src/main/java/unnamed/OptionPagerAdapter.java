/*
 * Supplies fragment pages and titles to a ViewPager in the order addPage adds them, and remembers
 * which page the pager last made primary. fragments and titles stay parallel, one entry each per
 * page.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of an editor option panel, each a fragment with a title; currentFragment is the page
 * shown now.
 */
public class OptionPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public Fragment currentFragment;

    public OptionPagerAdapter(FragmentManager fragmentManager) {
        // Only the current page's fragment is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addPage(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Set each time the pager picks a primary page; the object is the fragment getItem
        // returned.
        currentFragment = (Fragment) object;
    }
}
