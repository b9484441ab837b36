package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Auto-scrolling pager: ObjectTaskRunnable steps viewPager one page on and reposts itself through
 * scrollHandler; start() begins the loop.
 */
public class AutoScrollPager {
    public ViewPager viewPager;
    public int currentPosition;
    public PagerScrollHandler scrollHandler;
    private ObjectTaskRunnable step;

    public AutoScrollPager(ViewPager viewPager, long delayMillis) {
        this.viewPager = viewPager;
        this.scrollHandler = new PagerScrollHandler(delayMillis);
    }

    public void start(int action) {
        step = new ObjectTaskRunnable(this, action);
        scrollHandler.postNext(step);
    }
}
