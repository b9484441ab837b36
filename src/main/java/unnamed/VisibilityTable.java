package unnamed;

import android.view.View;

/**
 * Maps the visibility attribute's enum index (visible, invisible, gone) to View visibility.
 */
public final class VisibilityTable {
    public static final int[] visibilityValues = {View.VISIBLE, View.INVISIBLE, View.GONE};

    private VisibilityTable() {
    }
}
