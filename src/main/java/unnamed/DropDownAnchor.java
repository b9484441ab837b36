package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup shown as a drop-down under its anchor view.
 */
public class DropDownAnchor {
    public final View anchorView;
    public final PopupWindow popup;

    public DropDownAnchor(View anchorView, PopupWindow popup) {
        this.anchorView = anchorView;
        this.popup = popup;
    }
}
