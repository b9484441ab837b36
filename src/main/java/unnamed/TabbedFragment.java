package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A fragment showing pages in a ViewPager under a TabLayout.
 */
public class TabbedFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
}
