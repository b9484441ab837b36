/*
 * Declares the start and end edges of children and of the padded area, plus child lookup by index.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutHelper {
    int getDecoratedEnd(View child);

    int getDecoratedStart(View child);

    int getEndAfterPadding();

    int getStartAfterPadding();

    View getChildAt(int i);
}
