package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "see more" tile of a card list.
 */
public class SeeMoreCardHolder extends RecyclerView.ViewHolder {
    public SeeMoreCardHolder(View itemView) {
        super(itemView);
    }
}
