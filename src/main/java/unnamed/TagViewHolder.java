package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Chip of the tag list: one tag.
 */
public class TagViewHolder extends RecyclerView.ViewHolder {

    public TagViewHolder(View itemView) {
        super(itemView);
    }
}
