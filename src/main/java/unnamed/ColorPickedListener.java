package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Applies a colour picked with the editor's eyedropper: type 0 to the card background, type 1 to
 * the selected text, type 2 to the selected logo sticker. The palette colours and background
 * drawable of the moment the picker opened are kept with it.
 */
public class ColorPickedListener implements ColorPickerView.OnColorPickedListener {
    public final EditorFragment fragment;
    public final int type;

    public ColorPickedListener(EditorFragment fragment, int type, int primaryColor, Drawable backgroundDrawable, int tertiaryColor, int secondaryColor) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onColorPicked(int color) {
        if (type == 0) {
            fragment.setBackgroundColor(color);
        } else if (type == 1) {
            fragment.applyTextColor(color, true);
        } else {
            fragment.applyStickerColor(color, true);
        }
    }
}
