package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

/**
 * One colour swatch of the logo sticker colour list (background_bg_color_list). border and check
 * are the same views as borderLayout and checkIcon.
 */
public class StickerColorViewHolder extends RecyclerView.ViewHolder {
    public CardView colorCard;
    public View borderLayout;
    public ImageView checkIcon;
    public View border;
    public ImageView check;

    public StickerColorViewHolder(View view) {
        super(view);
        colorCard = view.findViewById(R.id.color_picker_view);
        borderLayout = view.findViewById(R.id.layColor);
        checkIcon = view.findViewById(R.id.imgSelectRight);
        border = borderLayout;
        check = checkIcon;
    }
}
