package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen listing items; shows its empty view while the list has no items.
 */
public class ItemListScreen {
    public static final String TAG = "ItemListScreen";
    public Activity activity;
    public RecyclerView.Adapter adapter;
    public View emptyView;

    public void refreshList() {
        if (emptyView != null) {
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
