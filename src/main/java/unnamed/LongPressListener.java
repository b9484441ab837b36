/*
 * Toggles whether a font family row shows its fonts. The press is consumed by returning true only
 * when the row actually changes.
 */
package unnamed;

import android.view.View;

/** Long press on a font family row: opens or closes the family's font list. */
public class LongPressListener implements View.OnLongClickListener {
    public final FontListAdapter adapter;
    public final FontViewHolder holder;
    public final int type;

    public LongPressListener(FontListAdapter adapter, FontViewHolder holder, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View view) {
        // -1 means the holder is not bound to an adapter position at this moment, so there is no
        // row to toggle.
        int position = holder.getBindingAdapterPosition();
        if (position == -1 || adapter.items == null) {
            return false;
        }
        FontCatalog catalog = (FontCatalog) adapter.items.get(position);
        // A family with no font list, or with a single font, has nothing to expand, so the press
        // falls through unconsumed.
        if (catalog.getFontList() == null || catalog.getFontList().size() <= 1) {
            return false;
        }
        catalog.setExpand(!catalog.isExpand());
        adapter.notifyItemChanged(position);
        return true;
    }
}
