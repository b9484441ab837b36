/*
 * Serves the activity's fragments list as pager pages and the entry at the same index of its
 * catalogs list as each tab title. Both lists are read live on every call, so changes appear after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ui.activity.BusinessCardMainActivity;

/**
 * The catalog browser's pages: one CardFragment per catalog, titled with the catalog's name; it
 * remembers the page on screen (currentFragment).
 */
public class CatalogPagerAdapter extends FragmentStatePagerAdapter {
    public final BusinessCardMainActivity activity;
    public Fragment currentFragment;

    public CatalogPagerAdapter(BusinessCardMainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards against fragments outnumbering catalogs; an extra page gets an empty title.
        return position < activity.catalogs.size() ? activity.catalogs.get(position).getName() : "";
    }

    @Override
    public int getItemPosition(Object object) {
        int index = activity.fragments.indexOf(object);
        // Returning POSITION_NONE for a fragment no longer in the list makes the pager drop that
        // page after notifyDataSetChanged; a fragment still in the list keeps its current index.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
