package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The layer row's drag handle: while it is held, the scrolling parents leave the gesture to the
 * list so the row can be dragged to a new place.
 */
public final class LayerTouchListener implements View.OnTouchListener {
    public final CardAdapter adapter;
    public final LayerHolder holder;

    public LayerTouchListener(CardAdapter adapter, LayerHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && holder.itemView.getParent() != null) {
            holder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
