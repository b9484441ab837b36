package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A colour tile; its card's background marks whether it is selected.
 */
public class ColorViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;

    public ColorViewHolder(View itemView, CardView cardView) {
        super(itemView);
        this.cardView = cardView;
    }
}
