package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A catalog row of the editor's font list: the catalog name and its own list of fonts. */
public class FontCategoryHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RecyclerView fontList;

    public FontCategoryHolder(View itemView) {
        super(itemView);
    }
}
