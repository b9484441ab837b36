/*
 * Holds the font row's layout resource id; it has no instances.
 */
package unnamed;

import com.businesscardmaker.R;

/**
 * The font row layout.
 */
public final class FontLayout {
    public static final int ob_font_sub_list = R.layout.ob_font_sub_list;

    private FontLayout() {
    }
}
