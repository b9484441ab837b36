package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Auto-scrolling pager: ObjectTaskRunnable steps viewPager one page on and reposts itself through
 * scrollHandler.
 */
public class AutoScrollPager {
    public ViewPager viewPager;
    public int currentPosition;
    public PagerScrollHandler scrollHandler;
}
