package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thumbnail tile of a photo in a PhotoAdapter.
 */
public class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ThumbnailHolder(View itemView) {
        super(itemView);
    }
}
