package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's string resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class PromoStrings {
    public static final int app_content_provider = R.string.app_content_provider;
    public static final int ob_ads_content_provider = R.string.ob_ads_content_provider;

    private PromoStrings() {
    }
}
