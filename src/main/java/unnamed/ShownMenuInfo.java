package unnamed;

/**
 * One menu shown in a SubmenuPopup.
 */
public class ShownMenuInfo {
    public final MenuModel menu;

    public ShownMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
