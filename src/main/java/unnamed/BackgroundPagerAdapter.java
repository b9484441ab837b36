/*
 * Fragment pager for the background menu: three pages named by TITLES. getItem builds each page
 * fresh and gives it the editor activity as its host or listener. setPrimaryItem records which
 * page the pager shows, so callers can reach it through currentFragment.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** The background menu's pages: 0 colours, 1 gradients, 2 pattern images. */
public class BackgroundPagerAdapter extends FragmentStatePagerAdapter {
    public static final String[] TITLES = {"Color", "Gradient", "Image"};

    public final ObCShapeMainActivity activity;
    /** The page on screen. */
    public Fragment currentFragment;

    public BackgroundPagerAdapter(FragmentManager fm, ObCShapeMainActivity activity) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // built pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count comes from TITLES, so getItem's cases and the titles must stay in step.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                BackgroundColorFragment fragment = new BackgroundColorFragment();
                fragment.host = activity;
                return fragment;
            }
            case 1: {
                BackgroundGradientFragment fragment = new BackgroundGradientFragment();
                fragment.listener = activity;
                return fragment;
            }
            // Any position from 2 up gets the pattern page; with a count of 3, only position 2
            // reaches here.
            default: {
                BackgroundFragment.PatternFragment fragment = new BackgroundFragment.PatternFragment();
                fragment.listener = activity;
                return fragment;
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this whenever the shown page settles, so currentFragment tracks the
        // visible page. It stays null until the first call.
        currentFragment = (Fragment) object;
    }
}
