package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a list whose items can be checked on and off.
 */
public class ToggleViewHolder extends RecyclerView.ViewHolder {

    public ToggleViewHolder(View itemView) {
        super(itemView);
    }
}
