package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the font lists: a font family (name, font count, drag handle, expand indicator and its
 * fonts' sub-list) or a single font preview. The adapters fill in the views they use.
 */
public class FontViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView sizeView;
    public TextView previewText;
    public View thumb;
    public ImageView indicator;
    public View expandable;
    public RecyclerView childRecycler;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
