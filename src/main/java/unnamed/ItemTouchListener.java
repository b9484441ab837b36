package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch on a font family's thumb: a tap there acts as a tap on the family row. */
public class ItemTouchListener implements View.OnTouchListener {
    public final FontListAdapter adapter;
    public final FontViewHolder holder;
    public final int type;

    public ItemTouchListener(FontListAdapter adapter, FontViewHolder holder, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            holder.itemView.performClick();
            return true;
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
