package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A long press on a row. A saved design (3) opens its action sheet like the menu button. A layer
 * row (1) is left to the list's drag-to-reorder helper.
 */
public final class HolderLongClickListener implements View.OnLongClickListener {
    public final CardAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public HolderLongClickListener(CardAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind == 3) {
            int position = holder.getAdapterPosition();
            if (adapter.layers instanceof ItemListener && position != -1) {
                ((ItemListener) adapter.layers).onItemChecked(position, true);
                return true;
            }
        }
        return false;
    }
}
