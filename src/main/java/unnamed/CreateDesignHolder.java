package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "create your own" tile at the start of the My Designs strip.
 */
public class CreateDesignHolder extends RecyclerView.ViewHolder {
    public TextView categoryName;

    public CreateDesignHolder(View itemView) {
        super(itemView);
    }
}
