package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Cell of the font grid: one font catalog.
 */
public class FontGridHolder extends RecyclerView.ViewHolder {

    public FontGridHolder(View itemView) {
        super(itemView);
    }
}
