package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Auto-scrolling pager stepped by ObjectTaskRunnable action 6; all of it lives in
 * AutoScrollPager.
 */
public class AutoScrollSlider extends AutoScrollPager {
    public AutoScrollSlider(ViewPager viewPager, long delayMillis) {
        super(viewPager, delayMillis);
    }
}
