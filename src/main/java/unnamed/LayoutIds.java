package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's layout resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class LayoutIds {
    public static final int ob_admob_ad_large_native = R.layout.ob_admob_ad_large_native;
    public static final int ob_admob_ad_large_native_v2 = R.layout.ob_admob_ad_large_native;
    public static final int ob_admob_ad_small_content_native = R.layout.ob_admob_ad_small_install_native;
    public static final int ob_admob_ad_small_install_native = R.layout.ob_admob_ad_small_install_native;
    public static final int ob_cs_bg_color_list = R.layout.ob_cs_bg_color_list;
    public static final int ob_cs_bg_static_options = R.layout.ob_cs_bg_static_options;
    public static final int ob_cs_fragment_background = R.layout.ob_cs_fragment_background;
    public static final int ob_font_custom_fragment = R.layout.ob_font_custom_fragment;

    private LayoutIds() {
    }
}
