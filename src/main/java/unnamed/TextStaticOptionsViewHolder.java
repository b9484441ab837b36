package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

/**
 * First row of the text colour list (text_color_static_options): colour dialog (firstCard) and
 * eyedropper (secondCard) buttons.
 */
public class TextStaticOptionsViewHolder extends RecyclerView.ViewHolder {
    public View firstCard;
    public View secondCard;

    public TextStaticOptionsViewHolder(View view) {
        super(view);
        firstCard = view.findViewById(R.id.cardColorPicker);
        secondCard = view.findViewById(R.id.cardCanvasColorPicker);
    }
}
