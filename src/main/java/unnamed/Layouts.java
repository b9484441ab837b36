package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's layout resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class Layouts {
    public static final int ob_admob_ad_banner_view_fix_height = R.layout.ob_admob_ad_banner_view_fix_height;
    public static final int ob_admob_ad_large_home_native = R.layout.ob_admob_ad_large_home_native;

    private Layouts() {
    }
}
