package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A font row: its name written in that font.
 */
public class FontHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView fontNameText;

    public FontHolder(View itemView) {
        super(itemView);
    }
}
