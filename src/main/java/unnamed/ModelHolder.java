package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a card model list.
 */
public class ModelHolder extends RecyclerView.ViewHolder {

    public ModelHolder(View itemView) {
        super(itemView);
    }
}
