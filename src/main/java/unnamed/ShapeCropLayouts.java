package unnamed;

import com.businesscardmaker.R;

/** Layout ids of the shape-crop editor. */
public final class ShapeCropLayouts {
    public static final int ob_cs_activity_main = R.layout.ob_cs_activity_main;

    private ShapeCropLayouts() {
    }
}
