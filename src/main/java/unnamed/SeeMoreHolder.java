package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "see more" tile at the end of the My Designs strip.
 */
public class SeeMoreHolder extends RecyclerView.ViewHolder {
    public SeeMoreHolder(View itemView) {
        super(itemView);
    }
}
