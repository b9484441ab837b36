package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Holds a view (API 30+) or the WindowInsetsController that shows and hides its system bars.
 */
public class InsetsControllerWrapper {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerWrapper(View view, int kind) {
        this.view = view;
    }
}
