/*
 * Base for system-bar controllers: subclasses handle translucency, while the helpers below change
 * the decor view's system UI flags one bit at a time.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Controls a window's system bars through its decor view's system UI flags.
 */
public abstract class WindowControllerBase {
    public final Window window;
    public final BoundaryAdapter view;

    public WindowControllerBase(Window window, BoundaryAdapter view) {
        this.window = window;
        this.view = view;
    }

    public abstract void setTranslucentStatus(boolean z);

    public final void setSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        // OR keeps any bits already set, for example 0x4 | 0x2 gives 0x6.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public final void unsetSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        // AND NOT clears only this bit, for example 0x6 & ~0x2 leaves 0x4.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
