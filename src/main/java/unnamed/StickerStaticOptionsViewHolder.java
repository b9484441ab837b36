package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

/**
 * First row of the logo sticker colour list (sticker_color_static_options): eyedropper, "no
 * colour" (with its border) and colour dialog buttons.
 */
public class StickerStaticOptionsViewHolder extends RecyclerView.ViewHolder {
    public View colorPickerCard;
    public View transparentBorderLayout;
    public View canvasColorCard;
    public View blendNoneIcon;

    public StickerStaticOptionsViewHolder(View view) {
        super(view);
        colorPickerCard = view.findViewById(R.id.cardColorPicker);
        transparentBorderLayout = view.findViewById(R.id.transBorderlayout);
        canvasColorCard = view.findViewById(R.id.cardCanvasColorPicker);
        blendNoneIcon = view.findViewById(R.id.btnBlendNone);
    }
}
