package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Auto-scrolling pager stepped by ObjectTaskRunnable action 7; all of it lives in
 * AutoScrollPager.
 */
public class AutoScrollBanner extends AutoScrollPager {
    public AutoScrollBanner(ViewPager viewPager, long delayMillis) {
        super(viewPager, delayMillis);
    }
}
