package unnamed;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Hosts a window's options menu in a Toolbar: the menu comes from the toolbar, the items from the
 * window callback.
 */
public class ToolbarMenuHost {
    public final Toolbar toolbar;
    public final Window window;
    public final Window.Callback windowCallback;

    public ToolbarMenuHost(Toolbar toolbar, Window window) {
        this.toolbar = toolbar;
        this.window = window;
        this.windowCallback = window.getCallback();
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }

    /** Closes the toolbar's popups and tells the window the action bar's panel closed. */
    public void handleMenuClosed(MenuModel menu) {
        toolbar.dismissPopupMenus();
        if (windowCallback != null) {
            windowCallback.onPanelClosed(108, menu);
        }
    }
}
