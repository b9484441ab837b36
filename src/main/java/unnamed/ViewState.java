/*
 * Holds a view plus its start and end coordinates and size.
 */
package unnamed;

import android.view.View;

public final class ViewState {

    public final View view;
    public int startX, startY, endX, endY, width, height;


    public ViewState(View view) {
        this.view = view;
    }

}
