package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A saved design in My Designs: its preview, the menu button and the "preview failed / not
 * generated" overlays.
 */
public class DesignHolder extends RecyclerView.ViewHolder {
    public ImageView frontCard;
    public ImageView btnMenu;
    public View imgPreviewFailed;
    public RelativeLayout layPreviewNotGenerate;
    public ImageView icPreviewFailed;
    public TextView txtPreviewFailed;
    public ProgressBar progressBar;

    public DesignHolder(View itemView) {
        super(itemView);
    }
}
