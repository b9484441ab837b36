package unnamed;

/**
 * Auto-scrolling pager stepped by ObjectTaskRunnable action 7; all of it lives in
 * AutoScrollPager.
 */
public class AutoScrollBanner extends AutoScrollPager {
}
