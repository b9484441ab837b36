package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A font row of one catalog's font list (FontListAdapter mode 0). */
public class TabViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TabViewHolder(View itemView) {
        super(itemView);
    }
}
