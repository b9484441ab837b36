package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's drawable resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class OnboardingColorRes {
    public static final int ob_cs_bkg_pattern_border_default = R.drawable.ob_cs_bkg_pattern_border_default;
    public static final int ob_cs_bkg_pattern_border_disselected = R.drawable.ob_cs_bkg_pattern_border_disselected;
    public static final int ob_cs_select_bkg_pattern_border = R.drawable.ob_cs_select_bkg_pattern_border;
    public static final int ob_cs_select_bkg_pattern_border_white_2_radius = R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius;

    private OnboardingColorRes() {
    }
}
