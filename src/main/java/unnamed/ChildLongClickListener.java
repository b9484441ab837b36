package unnamed;

import android.view.View;

/** Long press on a family's name: handled as a long press on its whole row. */
public class ChildLongClickListener implements View.OnLongClickListener {
    public final FontViewHolder holder;
    public final int type;

    public ChildLongClickListener(FontViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View view) {
        return holder.itemView.performLongClick();
    }
}
