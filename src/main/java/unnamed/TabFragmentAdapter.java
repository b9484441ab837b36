/*
 * Feeds a state-saving fragment pager from two parallel lists that `addFragment` fills together,
 * so the fragment and the title at each index belong to the same page. `setPrimaryItem` records
 * the page currently shown. `adapterType` changes behaviour only in `saveState`, because every
 * other switch returns the same result in each of its cases.
 */
package unnamed;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TabFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * The fragment most recently made primary; it is null until the pager calls `setPrimaryItem`.
     */
    public Fragment currentFragment;
    /**
     * Index-aligned with `titles`; `getItem` and `getCount` read it.
     */
    public final ArrayList fragments;
    /**
     * Only type 2 differs: it returns no saved state.
     */
    public final int adapterType;
    /**
     * Page titles stored at the same index as their fragments.
     */
    public final ArrayList titles;

    public TabFragmentAdapter(androidx.fragment.app.FragmentManager fm, int adapterType) {
        super(fm);
        this.adapterType = adapterType;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        switch (adapterType) {
            case 0:
                return this.fragments.size();
            case 1:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        switch (adapterType) {
            case 0:
                return (CharSequence) this.titles.get(i);
            case 1:
                return (CharSequence) this.titles.get(i);
            default:
                return (CharSequence) this.titles.get(i);
        }
    }

    @Override
    public Parcelable saveState() {
        // Type 2 returns null, so this pager's page state is not saved; other types use the base
        // adapter's saved state.
        switch (adapterType) {
            case 2:
                return null;
            default:
                return super.saveState();
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        // Keeps a direct reference to the shown fragment before the base adapter updates its own
        // primary-item state.
        switch (adapterType) {
            case 0:
                if (this.currentFragment != obj) {
                    this.currentFragment = (Fragment) obj;
                }
                super.setPrimaryItem(viewGroup, i, obj);
                return;
            case 1:
                if (this.currentFragment != obj) {
                    this.currentFragment = (Fragment) obj;
                }
                super.setPrimaryItem(viewGroup, i, obj);
                return;
            default:
                if (this.currentFragment != obj) {
                    this.currentFragment = (Fragment) obj;
                }
                super.setPrimaryItem(viewGroup, i, obj);
                return;
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (adapterType) {
            case 0:
                return (Fragment) this.fragments.get(i);
            case 1:
                return (Fragment) this.fragments.get(i);
            default:
                return (Fragment) this.fragments.get(i);
        }
    }

    /**
     * Appends to both lists together, which keeps titles and fragments aligned; no duplicate or
     * null checks are made.
     */
    public void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }
}
