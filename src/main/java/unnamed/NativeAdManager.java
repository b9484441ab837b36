/*
 * Shows Google Mobile Ads native ads and in-house ads inside Android views. displayLiveNative
 * picks a layout resource from layoutSize and from whether the ad has an advertiser, inflates it
 * through the activity, and hands it to populateNativeAds. populateNativeAds dispatches to one of
 * three populate methods. Each of them binds the headline, body, call to action, icon and other
 * asset views, may play a random YoYo animation, and finally registers the ad with setNativeAd.
 * requestNewNativeAd reconfigures the shared adLoaderBuilder and starts a load while loadedAds
 * holds fewer than three ads, and populateLargeHomeNativeAdView fills a view from an
 * InHouseAdItem, so the activity field must be set before either instance method that inflates or
 * loads images runs.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Instance state is shared across calls: activity supplies the layout inflater and image loaders,
 * loadedAds limits how many ads are requested, and adLoaderBuilder is reused for each request.
 */
public final class NativeAdManager {

    /**
     * Must be non-null before displayLiveNative or populateLargeHomeNativeAdView is called; in
     * displayLiveNative a null activity ends in the catch block and the container is hidden.
     */
    public Activity activity;

    public static final int DEFAULT_STATE = 0;
    public ArrayList adCache;
    /**
     * Only its size is read here; while it is null, requestNewNativeAd never starts a load.
     */
    public ArrayList loadedAds;

    /**
     * The same builder is given a new native-ad listener, options and ad listener on each request,
     * and nothing is requested while it is null.
     */
    public AdLoader.Builder adLoaderBuilder;

    /**
     * Either view may be null and is then skipped; displayLiveNative uses this as its failure path
     * so a half-built ad is never left visible.
     */
    public static void hideNativeParentView(View hideNativeConfigView, FrameLayout nativeAdContainer) {
        AppLogger.log("YA"," hideNativeParentView : ");
        if (nativeAdContainer != null) {
            nativeAdContainer.setVisibility(View.GONE);
        }
        if (hideNativeConfigView != null) {
            hideNativeConfigView.setVisibility(View.GONE);
        }
    }

    /**
     * randInt(1, 8) chooses one of the eight cases with equal chance; each animation lasts 700 ms
     * and repeats once or twice. Any throwable is printed and swallowed, so a failed animation
     * does not stop the caller from registering the ad.
     */
    public static void playRandomAnimation(NativeAdView nativeAdView) {
        AppLogger.log("YA"," loadRandomAnimation : ");
        try {
            switch (NativeAdManager.randInt(1, 8)) {
                case 1:
                    YoYo.with(Techniques.Flash).duration(700).repeat(1).playOn(nativeAdView);
                    break;

                case 2:
                    YoYo.with(Techniques.FadeIn).duration(700).repeat(2).playOn(nativeAdView);
                    break;

                case 3:
                    YoYo.with(Techniques.Landing).duration(700).repeat(1).playOn(nativeAdView);
                    break;

                case 4:
                    YoYo.with(Techniques.FlipInX).duration(700).repeat(1).playOn(nativeAdView);
                    break;

                case 5:
                    YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(nativeAdView);
                    break;

                case 6:
                    YoYo.with(Techniques.BounceIn).duration(700).repeat(2).playOn(nativeAdView);
                    break;

                case 7:
                    YoYo.with(Techniques.RubberBand).duration(700).repeat(2).playOn(nativeAdView);
                    break;

                case 8:
                    YoYo.with(Techniques.StandUp).duration(700).repeat(2).playOn(nativeAdView);
                    break;

            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Used for the large layouts (sizes 2 and 3) and, unlike the small variants, does no null
     * checks on the views it looks up. The layout must therefore contain the media view, headline,
     * body, call-to-action button, icon, price, stars, store, layNativeLogo and progressBar; a
     * missing one throws, which displayLiveNative catches by hiding the container.
     */
    public static void populateCommonNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean needToPlayAnimation) {
        AppLogger.log("YA"," populateCommonUnifiedNativeAdView : ");

        MediaView mediaIcon = null;
        RelativeLayout layNativeLogo = null;
        ProgressBar progressBar = null;

        mediaIcon = adView.findViewById(AdViewIds.ad_media);
        // Media content is handed to the MediaView only for video ads; for other ads the MediaView
        // is still registered below but gets no content here.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            AppLogger.log("YA"," populateCommonUnifiedNativeAdView : nativeAd hasVideoContent !!");
            mediaIcon.setMediaContent(nativeAd.getMediaContent());
        }else{
            AppLogger.log("YA"," populateCommonUnifiedNativeAdView : nativeAd has not VideoContent !!");
        }

        layNativeLogo = adView.findViewById(AdViewIds.layNativeLogo);

        progressBar = adView.findViewById(AdViewIds.progressBar);

        // Register the view used for each individual asset.
        adView.setMediaView(mediaIcon);
        adView.setHeadlineView(adView.findViewById(AdViewIds.ad_text_headline));
        adView.setBodyView(adView.findViewById(AdViewIds.ad_text_body));
        adView.setCallToActionView(adView.findViewById(AdViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(AdViewIds.ad_app_icon));
        adView.setPriceView(adView.findViewById(AdViewIds.ad_text_price));
        adView.setStarRatingView(adView.findViewById(AdViewIds.ad_stars));
        adView.setStoreView(adView.findViewById(AdViewIds.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The progress bar is hidden once text assets are bound, whether or not the optional
        // assets below exist.
        progressBar.setVisibility(View.GONE);

        // With no icon, both the icon and its surrounding layNativeLogo wrapper are removed from
        // layout with GONE, so no empty logo area is left.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
            layNativeLogo.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            layNativeLogo.setVisibility(View.VISIBLE);
        }

        // Price is optional in the ad; a null price removes the price view from layout.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }


        // Any non-null store value shows the same fixed Google Play drawable; the store text
        // itself is never displayed.
        if (nativeAd.getStore() == null) {
            AppLogger.log("YA","populateCommonUnifiedNativeAdView : nativeAd.getStore()= NULL");
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            AppLogger.log("YA"," populateCommonUnifiedNativeAdView : nativeAd.getStore()");
            ((ImageView) adView.getStoreView()).setImageResource(DrawableIds.ob_admob_ad_google_play);
            adView.getStoreView().setVisibility(View.VISIBLE);
        }


        // The rating is a Double in the ad and is narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            AppLogger.log("YA"," populateCommonUnifiedNativeAdView : nativeAd.getStarRating()= NULL");
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            AppLogger.log("YA"," populateCommonUnifiedNativeAdView : nativeAd.getStarRating()");
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The animation runs before setNativeAd, on the already populated view.
        if (needToPlayAnimation) {
            playRandomAnimation(adView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * layout 1 selects the small install or small content binder by the install flag. Layouts 2
     * and 3 both use the common binder whichever the flag is. Any other value binds nothing and
     * never calls setNativeAd.
     */
    public static void populateNativeAds(int layout, boolean install, NativeAd nativeAd, NativeAdView adView,
                                          boolean needToPlayAnimation) {
        AppLogger.log("YA"," populateNativeAds : ");

        switch (layout) {
            case 1:

                if (install) {
                    populateSmallInstallNativeAdView(nativeAd, adView, needToPlayAnimation);
                } else {

                    populateSmallContentNativeAdView(nativeAd, adView, needToPlayAnimation);
                }
                break;
            case 2:
            case 3:
                if (install) {
                    populateCommonNativeAdView(nativeAd, adView, needToPlayAnimation);
                } else {
                    populateCommonNativeAdView(nativeAd, adView, needToPlayAnimation);
                }
                break;
        }
    }

    /**
     * Each asset view is looked up and null-checked, so a small layout may omit any asset except
     * the layNativeLogo wrapper used when an icon is present; only views that exist are filled and
     * registered with the NativeAdView.
     */
    private static void populateSmallInstallNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean needToPlayAnimation) {
        AppLogger.log("YA"," populateSmallInstallNativeAdView : ");

        ImageView iconView = null;

        ImageView adStoreView = null;
        TextView headlineView = null;
        TextView bodyView = null;
        Button callToActionView = null;
        RatingBar startRatingView = null;
        RelativeLayout layNativeLogo = null;

        // Looked up once and reused in both icon branches below.
        layNativeLogo = adView.findViewById(AdViewIds.layNativeLogo);

        headlineView = adView.findViewById(AdViewIds.ad_text_headline);
        if (headlineView != null) {
            ((TextView) adView.findViewById(AdViewIds.ad_text_headline)).setText(nativeAd.getHeadline());
            adView.setHeadlineView(adView.findViewById(AdViewIds.ad_text_headline));
        }

        bodyView = adView.findViewById(AdViewIds.ad_text_body);
        if (bodyView != null) {
            ((TextView) adView.findViewById(AdViewIds.ad_text_body)).setText(nativeAd.getBody());
            adView.setBodyView(adView.findViewById(AdViewIds.ad_text_body));
        }

        callToActionView = adView.findViewById(AdViewIds.ad_call_to_action);
        if (callToActionView != null) {
            ((Button) adView.findViewById(AdViewIds.ad_call_to_action)).setText(nativeAd.getCallToAction());
            adView.setCallToActionView(adView.findViewById(AdViewIds.ad_call_to_action));
        }

        // A missing icon makes the icon INVISIBLE, keeping its space so the small layout does not
        // shift, while the logo wrapper is set to GONE.
        if (nativeAd.getIcon() == null) {
            if (layNativeLogo != null) {
                layNativeLogo.setVisibility(View.GONE);
            }
            iconView = adView.findViewById(AdViewIds.ad_app_icon);
            if (iconView != null) {
                ((ImageView) adView.findViewById(AdViewIds.ad_app_icon)).setVisibility(View.INVISIBLE);
            }
        } else {
            iconView = adView.findViewById(AdViewIds.ad_app_icon);
            if (iconView != null) {
                ((ImageView) adView.findViewById(AdViewIds.ad_app_icon)).setVisibility(View.VISIBLE);
                ((ImageView) adView.findViewById(AdViewIds.ad_app_icon)).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.setIconView(adView.findViewById(AdViewIds.ad_app_icon));
                layNativeLogo.setVisibility(View.VISIBLE);
            }
        }

        // Store and icon use INVISIBLE when absent, while the rating below uses GONE and gives up
        // its space.
        if (nativeAd.getStore() == null) {
            adStoreView = adView.findViewById(AdViewIds.ad_store);
            if (adStoreView != null) {
                ((ImageView) adView.findViewById(AdViewIds.ad_store)).setVisibility(View.INVISIBLE);
            }
        } else {
            adStoreView = adView.findViewById(AdViewIds.ad_store);
            if (adStoreView != null) {
                ((ImageView) adView.findViewById(AdViewIds.ad_store)).setVisibility(View.VISIBLE);
                ((ImageView) adView.findViewById(AdViewIds.ad_store)).setImageResource(DrawableIds.ob_admob_ad_google_play);
                adView.setStoreView(adView.findViewById(AdViewIds.ad_store));
            }
        }

        if (nativeAd.getStarRating() == null) {
            startRatingView = adView.findViewById(AdViewIds.ad_stars);
            if (startRatingView != null) {
                ((RatingBar) adView.findViewById(AdViewIds.ad_stars)).setVisibility(View.GONE);
            }
        } else {
            startRatingView = adView.findViewById(AdViewIds.ad_stars);
            if (startRatingView != null) {
                ((RatingBar) adView.findViewById(AdViewIds.ad_stars)).setVisibility(View.VISIBLE);
                ((RatingBar) adView.findViewById(AdViewIds.ad_stars))
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.setStarRatingView(adView.findViewById(AdViewIds.ad_stars));
            }
        }

        if (needToPlayAnimation) {
            playRandomAnimation(adView);
        }
        // Called only after every present asset view has been registered, so the SDK sees the
        // finished view.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Same null-tolerant pattern as the install variant, but it binds an advertiser text instead
     * of store and rating views and has no price view.
     */
    private static void populateSmallContentNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean needToPlayAnimation) {
        AppLogger.log("YA"," populateSmallContentNativeAdView : ");

        ImageView iconView = null;
        TextView advertiserView = null;
        TextView headlineView = null;
        TextView bodyView = null;
        RelativeLayout layNativeLogo = null;

        layNativeLogo = adView.findViewById(AdViewIds.layNativeLogo);

        headlineView = adView.findViewById(AdViewIds.ad_text_headline);
        if (headlineView != null) {
            ((TextView) adView.findViewById(AdViewIds.ad_text_headline)).setText(nativeAd.getHeadline());
            adView.setHeadlineView(adView.findViewById(AdViewIds.ad_text_headline));
        }

        bodyView = adView.findViewById(AdViewIds.ad_text_body);
        if (bodyView != null) {
            ((TextView) adView.findViewById(AdViewIds.ad_text_body)).setText(nativeAd.getBody());
            adView.setBodyView(adView.findViewById(AdViewIds.ad_text_body));
        }

        Button callToActionView = adView.findViewById(AdViewIds.ad_call_to_action);
        if (callToActionView != null) {
            ((Button) adView.findViewById(AdViewIds.ad_call_to_action)).setText(nativeAd.getCallToAction());
            adView.setCallToActionView(adView.findViewById(AdViewIds.ad_call_to_action));
        }

        if (nativeAd.getIcon() == null) {
            if (layNativeLogo != null) {
                layNativeLogo.setVisibility(View.GONE);
            }
            iconView = adView.findViewById(AdViewIds.ad_app_icon);
            if (iconView != null) {
                ((ImageView) adView.findViewById(AdViewIds.ad_app_icon)).setVisibility(View.INVISIBLE);
            }
        } else {
            iconView = adView.findViewById(AdViewIds.ad_app_icon);
            if (iconView != null) {
                ((ImageView) adView.findViewById(AdViewIds.ad_app_icon)).setVisibility(View.VISIBLE);
                ((ImageView) adView.findViewById(AdViewIds.ad_app_icon)).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.setIconView(adView.findViewById(AdViewIds.ad_app_icon));
                layNativeLogo.setVisibility(View.VISIBLE);
            }
        }

        // The advertiser view is hidden with INVISIBLE when the ad has no advertiser;
        // displayLiveNative only routes ads that have an advertiser here when layout size is 1.
        if (nativeAd.getAdvertiser() == null) {
            advertiserView = adView.findViewById(AdViewIds.ad_text_advertiser);
            if (advertiserView != null) {
                ((TextView) adView.findViewById(AdViewIds.ad_text_advertiser)).setVisibility(View.INVISIBLE);
            }
        } else {
            advertiserView = adView.findViewById(AdViewIds.ad_text_advertiser);
            if (advertiserView != null) {
                ((TextView) adView.findViewById(AdViewIds.ad_text_advertiser)).setVisibility(View.VISIBLE);
                ((TextView) adView.findViewById(AdViewIds.ad_text_advertiser)).setText(nativeAd.getAdvertiser());
                adView.setAdvertiserView(adView.findViewById(AdViewIds.ad_text_advertiser));
            }
        }

        if (needToPlayAnimation) {
            playRandomAnimation(adView);
        }
        adView.setNativeAd(nativeAd);

    }

    /**
     * Returns a value in min..max with both ends inclusive. For example min 1 and max 8 give
     * nextInt(8), which is 0..7, and adding 1 yields 1..8. A new Random is created on each call.
     */
    public static int randInt(int min, int max) {
        AppLogger.log("YA"," randInt : ");
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Builds and shows one native ad in nativeAdContainer, replacing whatever it held. Any
     * throwable, such as a null nativeAd reaching the populate step, a bad layout id or a missing
     * view, is caught; both the container and hideNativeConfigView are then hidden and the trace
     * is printed.
     */
    public final void displayLiveNative(FrameLayout nativeAdContainer, View hideNativeConfigView, NativeAd nativeAd, int layoutSize, boolean needToPlayAnimation) {
        AppLogger.log("YA"," displayLiveNative : ");

        NativeAdView nativeAdView = null;
        ShimmerFrameLayout shimmerContainerNative = null;
        boolean isInstallNativeAd = false;

        try {

            AppLogger.log("YA"," isInstallNativeAd : ");
            // An ad without an advertiser is treated as an install ad; a null ad counts as not an
            // install ad.
            isInstallNativeAd = (nativeAd != null ? nativeAd.getAdvertiser() == null ? true : false : false);

            AppLogger.log("YA"," getNativeAdLayout : ");
            int nativeLayout;
            // For example layoutSize 1 with a null advertiser gives the small install layout, and
            // with an advertiser the small content layout. Sizes 2 and 3 ignore the install flag.
            switch (layoutSize) {
                case 1:
                    nativeLayout = isInstallNativeAd ? LayoutIds.ob_admob_ad_small_install_native : LayoutIds.ob_admob_ad_small_content_native;
                    break;
                case 2:
                    nativeLayout = LayoutIds.ob_admob_ad_large_native;
                    break;
                case 3:
                    nativeLayout = LayoutIds.ob_admob_ad_large_native_v2;
                    break;
                default:
                    // A zero resource id makes the inflate call below fail, so an unknown size
                    // ends in the catch block and hides the views.
                    nativeLayout = 0;
                    break;
            }

            // Inflated without a parent; the layout's root must be a NativeAdView or the cast
            // throws and the catch block hides the views.
            nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(nativeLayout, null);
            shimmerContainerNative = nativeAdView.findViewById(AdViewIds.shimmer_view_container);

            // The shimmer effect is stopped only when consent has not been granted; otherwise it
            // is left as the layout defines it.
            if (shimmerContainerNative != null && !AdManager.getInstance().consentGranted) {
                AppLogger.log("YA"," >>> displayLiveNative <<< : HideShimmer -> ");
                shimmerContainerNative.hideShimmer();
            }

            populateNativeAds(layoutSize, isInstallNativeAd, nativeAd, nativeAdView, needToPlayAnimation);


            // Clearing first keeps only one ad view inside the container.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeAdView);

            AppLogger.log("YA"," showNativeParentView : ");
            nativeAdContainer.setVisibility(View.VISIBLE);
            // The optional companion view is shown together with the container and hidden with it
            // in the catch block.
            if (hideNativeConfigView != null) {
                hideNativeConfigView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable te) {
            hideNativeParentView(hideNativeConfigView, nativeAdContainer);
            te.printStackTrace();
        }
    }

    /**
     * Fills a large home layout from an in-house item with no null checks, so every looked-up view
     * must exist in viewMain. Rating, price and store views are hidden because the item supplies
     * none of them. The icon and feature image load asynchronously, each with its own progress
     * bar.
     */
    public final void populateLargeHomeNativeAdView(final View viewMain, final InHouseAdItem item) {
        AppLogger.log("YA"," populateLargeHomeNativeAdView : ");

        ProgressBar pbMain = viewMain.findViewById(AdViewIds.progressBar);
        ProgressBar pbImageView = viewMain.findViewById(AdViewIds.progressBarBanner);
        ImageView iconView = viewMain.findViewById(AdViewIds.ad_app_icon);
        ImageView ivFeatureImage = viewMain.findViewById(AdViewIds.ad_image);
        TextView headlineView = viewMain.findViewById(AdViewIds.ad_text_headline);
        TextView bodyView = viewMain.findViewById(AdViewIds.ad_text_body);
        Button callToActionView = viewMain.findViewById(AdViewIds.ad_call_to_action);

        View startRatingView = viewMain.findViewById(AdViewIds.ad_stars);
        View priceView = viewMain.findViewById(AdViewIds.ad_text_price);
        View adStoreView = viewMain.findViewById(AdViewIds.ad_store);

        startRatingView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
        adStoreView.setVisibility(View.GONE);
        pbMain.setVisibility(View.VISIBLE);

        // The icon loader gets pbMain, so the main progress bar shown above is tied to the icon
        // load rather than the feature image.
        String appLogoImgPath = item.getAppLogoThumbnailImg();
        ImageLoader il = new ImageLoader(activity);
        il.loadImage(iconView, appLogoImgPath, new ImageLoadCallback(pbMain, iconView), LoadPriority.IMMEDIATE);

        String fgImgUrl = null;
        // The null check comes first because getContentType is compared through unboxing. Content
        // type 2 uses the GIF feature graphic and any other type uses the compressed image; an
        // empty or missing value leaves fgImgUrl null, and it is passed to the loader as null.
        if (item.getContentType() != null && item.getContentType() == 2) {
            if (item.getFeatureGraphicGif() != null && item.getFeatureGraphicGif().length() > 0) {
                fgImgUrl = item.getFeatureGraphicGif();
            }
        } else {
            if (item.getFgCompressedImg() != null && item.getFgCompressedImg().length() > 0) {
                fgImgUrl = item.getFgCompressedImg();
            }
        }

        pbImageView.setVisibility(View.VISIBLE);
        ImageLoader il1 = new ImageLoader(activity);
        il1.loadImage(ivFeatureImage, fgImgUrl, new ImageLoadCallback(1, ivFeatureImage, pbImageView), LoadPriority.IMMEDIATE);

        headlineView.setText(item.getName());
        bodyView.setText(item.getAppDescription());

        // The headline is capped at two lines and the body at three, each ending with an ellipsis,
        // so long in-house texts keep the card height stable.
        headlineView.setMaxLines(2);
        headlineView.setEllipsize(TextUtils.TruncateAt.END);

        bodyView.setMaxLines(3);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);

        // Each clickable view gets its own listener carrying the same ad id and URL, so a tap
        // anywhere on the card leads to the same target.
        headlineView.setOnClickListener(new NativeAdClickListener(this, item.getAdsId(), item.getUrl()));
        bodyView.setOnClickListener(new NativeAdClickListener(this, item.getAdsId(), item.getUrl()));
        iconView.setOnClickListener(new NativeAdClickListener(this, item.getAdsId(), item.getUrl()));
        ivFeatureImage.setOnClickListener(new NativeAdClickListener(this, item.getAdsId(), item.getUrl()));
        callToActionView.setOnClickListener(new NativeAdClickListener(this, item.getAdsId(), item.getUrl()));

    }

    /**
     * Keeps at most three loaded ads. For example with two loaded ads a new load starts, and with
     * three the method only logs the count. The container is passed to both listeners so a loaded
     * ad can be shown in it.
     */
    public final void requestNewNativeAd(final FrameLayout nativeAdContainer) {
        AppLogger.log("YA"," requestNewNativeAd : ");

        if (loadedAds != null && loadedAds.size() < 3) {
            AppLogger.log("YA"," requestNewNativeAd : List size is less then 3");

            if (adLoaderBuilder != null) {
                AppLogger.log("YA"," requestNewNativeAd : Builder obj getting ..");

                // NativeAdLoadedListener receives each loaded ad; AdLoadListener attached below
                // receives the load events.
                adLoaderBuilder.forNativeAd(new NativeAdLoadedListener(this, nativeAdContainer));

                // Video ads start muted.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                // Multiple images and custom mute-this-ad support are requested together with the
                // muted video options.
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setRequestMultipleImages(true)
                        .setRequestCustomMuteThisAd(true)
                        .build();

                adLoaderBuilder.withNativeAdOptions(adOptions);

                AdLoader adLoader = adLoaderBuilder
                        .withAdListener(new AdLoadListener(this, nativeAdContainer))
                        .build();

                // The request itself comes from the AdManager singleton, so request settings are
                // shared with other ad types.
                adLoader.loadAd(AdManager.getInstance().initAdRequest());

            }

        } else {
            AppLogger.log("YA"," requestNewNativeAd :" +
                    " Already loaded native ad count : " + (loadedAds != null ? loadedAds.size() : 0));
        }
    }

}
