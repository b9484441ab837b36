package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "create your own" tile of a card list.
 */
public class CreateOwnCardHolder extends RecyclerView.ViewHolder {
    public TextView categoryName;

    public CreateOwnCardHolder(View itemView) {
        super(itemView);
    }
}
