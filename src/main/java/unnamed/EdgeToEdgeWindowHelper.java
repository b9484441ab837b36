/*
 * Turns a translucent mode on or off for a window through the WindowControllerBase flag helpers.
 */
package unnamed;

import android.view.Window;

public final class EdgeToEdgeWindowHelper extends WindowControllerBase {
    @Override
    public final void setTranslucentStatus(boolean z) {
        Window window = this.window;
        // True swaps one window flag for another and sets UI flag 16; false only unsets flag 16.
        if (z) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            setSystemUiFlag(16);
        } else {
            unsetSystemUiFlag(16);
        }
    }

    public EdgeToEdgeWindowHelper(Window window, BoundaryAdapter view) {
        super(window, view);
    }
}
