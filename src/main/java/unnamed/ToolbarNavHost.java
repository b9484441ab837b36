package unnamed;

import android.view.View;
import android.view.Window;

/**
 * A toolbar whose navigation button is reported to the window callback as a menu item.
 */
public class ToolbarNavHost {
    public View anchorView;
    public CharSequence menuResource;
    public boolean enabled;
    public Window.Callback windowCallback;
}
