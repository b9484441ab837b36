package unnamed;

/**
 * Presents a toolbar's menu; remembers which submenu is open and whom to tell.
 */
public class ToolbarMenuPresenter {
    public MenuModel menu;
    public MenuCallback callback;
    public int openSubMenuId;
}
