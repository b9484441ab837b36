package unnamed;

/**
 * Told when a page or tab is selected or scrolled.
 */
public interface PageChangeListener {

    void onPositionSelected(int position);

    void onTabSelected(int position);

    void onPageScrolled(int position, float offset);
}
