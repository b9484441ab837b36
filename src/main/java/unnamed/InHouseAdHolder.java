package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the in-house promo list: the promo image, its spinner and the install button.
 */
public class InHouseAdHolder extends RecyclerView.ViewHolder {
    public TextView btnInstall;
    public ImageView imageView;
    public ProgressBar progressBar;

    public InHouseAdHolder(View itemView) {
        super(itemView);
    }
}
