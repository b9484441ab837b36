package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a list that keeps the position it was bound at.
 */
public class ListItemHolder extends RecyclerView.ViewHolder {
    public int position;

    public ListItemHolder(View itemView) {
        super(itemView);
    }
}
