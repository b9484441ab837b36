package unnamed;

/**
 * Auto-scrolling pager stepped by ObjectTaskRunnable action 6; all of it lives in
 * AutoScrollPager.
 */
public class AutoScrollSlider extends AutoScrollPager {
}
