/*
 * Gathers the R.string ids the shape-crop editor uses under short names. The private constructor
 * keeps the class from being instantiated.
 */
package unnamed;

import com.businesscardmaker.R;

/** String ids of the shape-crop editor. */
public final class ShapeCropStrings {
    public static final int ob_cs_dialog_cancel = R.string.ob_cs_dialog_cancel;
    public static final int ob_cs_dialog_description = R.string.ob_cs_dialog_description;
    public static final int ob_cs_dialog_ok = R.string.ob_cs_dialog_ok;
    public static final int ob_cs_dialog_title = R.string.ob_cs_dialog_title;
    public static final int ob_cs_loading_ad = R.string.ob_cs_loading_ad;
    public static final int ob_cs_please_wait = R.string.ob_cs_please_wait;

    private ShapeCropStrings() {
    }
}
