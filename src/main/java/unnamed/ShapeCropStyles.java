package unnamed;

import com.businesscardmaker.R;

/** Style ids of the shape-crop editor. */
public final class ShapeCropStyles {
    public static final int ObCSRoundedProgressDialog = R.style.ObCSRoundedProgressDialog;

    private ShapeCropStyles() {
    }
}
