package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

/**
 * First row of the shape editor's colour list (ob_cs_bg_static_options): canvas eyedropper,
 * "no colour" and colour dialog buttons, their borders, and an optional separator and label.
 */
public class StaticOptionViewHolder extends RecyclerView.ViewHolder {
    public View outerBorder;
    public View innerBorder;
    public View separatorView;
    public TextView labelView;
    public View firstButton;
    public View secondButton;
    public View thirdButton;

    public StaticOptionViewHolder(View view) {
        super(view);
        outerBorder = view.findViewById(R.id.layOuterBorder);
        innerBorder = view.findViewById(R.id.layInnerBorder);
        separatorView = view.findViewById(R.id.viewSeparator);
        labelView = view.findViewById(R.id.txtLabel);
        firstButton = view.findViewById(R.id.cardCanvasColorPicker);
        secondButton = view.findViewById(R.id.btnBlendNone);
        thirdButton = view.findViewById(R.id.cardColorPicker);
    }
}
