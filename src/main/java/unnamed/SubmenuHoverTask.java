package unnamed;

/**
 * Runs 200 ms after the pointer entered a menu item: closes the menu shown after the hovered one
 * and opens the item's submenu, if it has one.
 */
public final class SubmenuHoverTask implements Runnable {
    public final ShownMenuInfo nextInfo;
    public final MenuEntry item;
    public final MenuModel menu;

    public SubmenuHoverTask(MultiTypeWrapper owner, ShownMenuInfo nextInfo, MenuEntry item, MenuModel menu, int kind) {
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close();
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performIdentifierAction(item.getItemId(), 0);
        }
    }
}
