package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout manager and axis (0 horizontal, 1 vertical) along which a snap distance is measured.
 */
public final class AxisHelper {
    public final int orientation;

    public AxisHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        this.orientation = orientation;
    }
}
