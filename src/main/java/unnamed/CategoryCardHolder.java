package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A card of a catalog: its sample image, the spinner while it loads, and the PRO label.
 */
public class CategoryCardHolder extends RecyclerView.ViewHolder {
    public ImageView frontImage;
    public View proLabel;
    public View progressBar;

    public CategoryCardHolder(View itemView) {
        super(itemView);
    }
}
