package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's view id resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class AdViewIds {
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_image = R.id.ad_image;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    public static final int ad_text_advertiser = R.id.ad_text_advertiser;
    public static final int ad_text_body = R.id.ad_text_body;
    public static final int ad_text_headline = R.id.ad_text_headline;
    public static final int ad_text_price = R.id.ad_text_price;
    public static final int layNativeLogo = R.id.layNativeLogo;
    public static final int progressBar = R.id.progressBar;
    public static final int progressBarBanner = R.id.progressBarBanner;
    public static final int shimmer_view_container = R.id.shimmer_view_container;

    private AdViewIds() {
    }
}
