package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card of the font picker: one font catalog.
 */
public class FontCardHolder extends RecyclerView.ViewHolder {

    public FontCardHolder(View itemView) {
        super(itemView);
    }
}
