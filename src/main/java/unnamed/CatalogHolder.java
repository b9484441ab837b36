package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the catalog (category) list.
 */
public class CatalogHolder extends RecyclerView.ViewHolder {

    public CatalogHolder(View itemView) {
        super(itemView);
    }
}
