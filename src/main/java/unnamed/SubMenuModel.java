package unnamed;

import android.view.MenuItem;

/**
 * A submenu opened from an item of a parent menu; its root is the parent's root.
 */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItem item;

    public SubMenuModel(MenuModel parentMenu, MenuItem item) {
        super(parentMenu.getContext());
        this.parentMenu = parentMenu;
        this.item = item;
    }

    public MenuItem getItem() {
        return item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
