package unnamed;

/**
 * Told when a menu is about to be shown and when it closes.
 */
public interface MenuCallback {
    boolean onPrepareMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
