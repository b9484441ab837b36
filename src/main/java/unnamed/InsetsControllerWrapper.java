package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Shows and hides system bars through a WindowInsetsController (API 30+), taken from the view's
 * window when none was given.
 */
public class InsetsControllerWrapper {
    public final int kind;
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerWrapper(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public WindowInsetsController getController() {
        if (controller == null && view != null) {
            controller = view.getWindowInsetsController();
        }
        return controller;
    }
}
