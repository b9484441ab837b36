package unnamed;

import android.view.View;

/**
 * One colour swatch of the logo sticker colour list (background_bg_color_list); the same views
 * as BgColorViewHolder.
 */
public class StickerColorViewHolder extends BgColorViewHolder {
    public StickerColorViewHolder(View view) {
        super(view);
    }
}
