/*
 * RecyclerView view holder with image, thumbnail and card fields; the constructor does not look
 * them up, so they start null and the adapter has to set them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView, thumbnailView;
    public CardView cardView;

    public ImageViewHolder(View view) {
        super(view);
    }

}
