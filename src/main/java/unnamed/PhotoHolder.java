package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tile of a photo in a PhotoAdapter.
 */
public class PhotoHolder extends RecyclerView.ViewHolder {
    public PhotoHolder(View itemView) {
        super(itemView);
    }
}
