package unnamed;

import android.view.MenuItem;

/**
 * An item of a shown popup menu.
 */
public interface MenuEntry extends MenuItem {
}
