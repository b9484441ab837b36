package unnamed;

/**
 * Told when a menu presenter opens a submenu or closes a menu.
 */
public interface MenuPresenterCallback {

    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
