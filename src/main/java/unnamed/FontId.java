package unnamed;

import com.businesscardmaker.R;

/**
 * View ids of the font row layout (FontLayout.ob_font_sub_list).
 */
public final class FontId {
    public static final int container = R.id.container;
    public static final int text1 = android.R.id.text1;

    private FontId() {
    }
}
