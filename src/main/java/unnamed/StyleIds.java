package unnamed;

import com.businesscardmaker.R;

/** Style ids of the font picker. */
public final class StyleIds {
    public static final int ObFontRoundedProgressDialog = R.style.ObFontRoundedProgressDialog;

    private StyleIds() {
    }
}
