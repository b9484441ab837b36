package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for the editor's layer list (code 1): moves the row in the adapter and tells
 * the adapter's action listener the move, so the layer order on the card follows.
 */
public class ReorderCallback extends ItemTouchHelper.Callback {
    public final int code;
    public final CardAdapter adapter;

    public ReorderCallback(int code, CardAdapter adapter) {
        this.code = code;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        List items = (List) adapter.layers;
        if (items == null || fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        int size = items.size();
        Collections.swap(items, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (adapter.actionListener instanceof StickerDialogListener) {
            // The list shows the layers top first, so list positions count from the other end.
            ((StickerDialogListener) adapter.actionListener).onLayerMoved(size - 1 - fromPosition, size - 1 - toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
