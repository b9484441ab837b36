package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a card list: one card design.
 */
public class CardListHolder extends RecyclerView.ViewHolder {

    public CardListHolder(View itemView) {
        super(itemView);
    }
}
