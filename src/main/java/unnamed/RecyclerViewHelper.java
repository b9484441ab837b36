package unnamed;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns nested scrolling of a list on or off (off for lists inside a scrolling page).
 */
public final class RecyclerViewHelper {
    private RecyclerViewHelper() {
    }

    public static void setNestedScrollingEnabled(RecyclerView recyclerView, boolean enabled) {
        if (recyclerView != null) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, enabled);
        }
    }
}
