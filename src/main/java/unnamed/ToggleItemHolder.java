package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a toggle list that keeps the position it was bound at.
 */
public class ToggleItemHolder extends RecyclerView.ViewHolder {
    public int position;

    public ToggleItemHolder(View itemView) {
        super(itemView);
    }
}
