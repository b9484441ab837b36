package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

/**
 * One colour swatch of the shape editor's colour list (ob_cs_bg_color_list): swatch card, outer
 * and inner borders and the check mark.
 */
public class ColorItemViewHolder extends RecyclerView.ViewHolder {
    public CardView colorCard;
    public View borderLayout;
    public View innerBorder;
    public ImageView checkIcon;

    public ColorItemViewHolder(View view) {
        super(view);
        colorCard = view.findViewById(R.id.color_picker_view);
        borderLayout = view.findViewById(R.id.layColor);
        innerBorder = view.findViewById(R.id.layInnerBorder);
        checkIcon = view.findViewById(R.id.imgSelectRight);
    }
}
