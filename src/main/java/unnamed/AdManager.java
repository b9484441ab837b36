/*
 * Central ad controller, reached through the lazily created getInstance singleton, that stores ad
 * settings (unit ids, test device ids, consent flag, in-house promo list) and builds the banner,
 * native, rewarded and interstitial handlers the first time their getters run. showInterstitialAd,
 * showRewardedAd and the banner and native loaders first check that the activity is valid and that
 * canRequestAds allows requests; all but the interstitial path also need isProUser to be false.
 * Only then do they hand the work to the matching handler. Banner loads share the single AdRequest
 * built by initAdRequest. An interstitial is shown through its handler's AdDelayTimer, which
 * pauseTimer, resumeTimer and cancelTimer control and the lifecycle methods pause, resume and
 * destroy drive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Collections;

public final class AdManager {
    /**
     * The one shared instance; getInstance creates it and fills its defaults on the first call.
     */
    public static AdManager instance = null;
    public Context context;
    /**
     * Passed to the global RequestConfiguration in initAdRequest, and only when non-empty; only
     * the first build of the request reads it.
     */
    public ArrayList testDeviceIds;
    public boolean adsAllowed;
    public boolean testMode;
    public boolean interstitialAdRequested;
    public boolean rewardedRetryPending;
    /**
     * When false, loadNativeAd hides the shimmer placeholder of the in-house native view.
     */
    public boolean consentGranted;
    public String appTitle;
    /**
     * Used as the message for onAdFailedToShow when a rewarded ad that was retried cannot be
     * shown.
     */
    public String appSubtitle;
    public String appId;
    /**
     * In-house promo entries; getAdvertise returns this same list, so the shuffle in loadNativeAd
     * reorders it in place.
     */
    public ArrayList advertiseList;
    /**
     * getAdvertise tops the list up only while its size is below this value.
     */
    public int advertiseLimit;
    public BannerAdHandler bannerHandler;
    /**
     * A null or empty id makes loadAdaptiveBannerAd hide the frame instead of loading.
     */
    public String bannerAdUnitId;
    public NativeAdManager nativeHandler;
    /**
     * Read only when the native handler is first created, so later changes never reach its
     * AdLoader.Builder.
     */
    public String nativeAdUnitId;
    public RewardedAdHandler rewardedHandler;
    public String rewardedAdUnitId;
    public InterstitialAdHandler interstitialHandler;
    // Set at start from the stored ad-free purchase; isAdFree() and isProPurchased() read it.
    public boolean interstitialShowing;
    // Set to false at start; nothing reads it.
    public boolean adFreeFlag;

    /**
     * Built once by initAdRequest and then reused for every banner load.
     */
    public AdRequest adRequest;

    /**
     * The first call creates the instance with ads allowed, consent granted, a promo limit of 1
     * and empty ids and titles. context stays null until the caller assigns it, and canRequestAds
     * and getNativeHandler depend on it.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            instance.testDeviceIds = new ArrayList<>();
            instance.adsAllowed = true;
            instance.testMode = false;
            instance.interstitialAdRequested = false;
            instance.rewardedRetryPending = false;
            instance.consentGranted = true;
            instance.appTitle = "";
            instance.appSubtitle = "";
            instance.appId = "";
            instance.advertiseList = new ArrayList<>();
            instance.advertiseLimit = 1;
            instance.bannerAdUnitId = "";
            instance.nativeAdUnitId = "";
            instance.rewardedAdUnitId = "";

        }
        return instance;
    }

    /**
     * Always returns true, so showRewardedAd logs that the user is already pro, and the banner and
     * native loaders hide their frame instead of loading.
     */
    public boolean isProUser() {
        return true;
    }

    /**
     * Returns false when context fails ActivityUtils.isContextValid; otherwise returns the consent
     * answer held by the ConsentInfoHolder for that context.
     */
    public boolean canRequestAds() {
        Log.i("NA", "canRequestAds: above 21 --> ");
        if (ActivityUtils.isContextValid(context)) {
            ConsentInfoHolder consentManager = ConsentInfoHolder.getInstance(context);
            AppLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
            return consentManager.consentInformation.canRequestAds();
        }
        return false;
    }


    /**
     * Builds the shared request on the first call and returns that same object on every later
     * call.
     */
    public AdRequest initAdRequest() {


        if (adRequest == null) {
            AppLogger.log("NA", "initAdRequest: ");
            Bundle extras = new Bundle();

            AdRequest.Builder builder = new AdRequest.Builder();
            RequestConfiguration.Builder requestConfiguration = new RequestConfiguration.Builder();

            if (testDeviceIds != null && testDeviceIds.size() > 0) {
                requestConfiguration.setTestDeviceIds(testDeviceIds);
            }
            // The global configuration is set even when there are no test devices, using the
            // builder's defaults.
            MobileAds.setRequestConfiguration(requestConfiguration.build());
            // This request only serves to log whether the current device counts as a test device;
            // it is not kept.
            AdRequest testCheckRequest = builder.build();
            AppLogger.log("NA", " -*-*-*-*-*-*-*-*-*-*-*-*-*- initAdRequest isTestDevice == " + testCheckRequest.isTestDevice(context) + " -*-*-*-*-*-*-*-*-*-*-*-*-*- ");
            // The stored request carries an empty AdMob network extras bundle.
            adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            return adRequest;

        }

        return adRequest;
    }

    public ArrayList getAdvertise() {
        AppLogger.log("NA", " getAdvertise : ");
        // The live field is returned, not a copy.
        ArrayList list = advertiseList;
        // Tops up only while the list is below the limit, and then appends everything the
        // AppPromoManager holds. For example, with limit 1, an empty list and 3 manager entries,
        // the list becomes 3 long, and later calls add nothing.
        if (list != null && list.size() < advertiseLimit) {
            AppPromoManager.getInstance().getAdvertiseList();
            if (AppPromoManager.getInstance().getAdvertiseList().size() > 0) {
                list.addAll(AppPromoManager.getInstance().getAdvertiseList());
            }
        }
        return list;
    }


    /**
     * Clears the retry flag, so a later showRewardedAd that cannot show will not call
     * onAdFailedToShow.
     */
    public void cancelRetryRewardedAd() {
        AppLogger.log("NA", " cancelRetryRewardedAdShowing : ");
        getRewardedHandler().isDirectRewardedAdShowOnRetry = false;

    }


    /**
     * Creates the handler on first use with no ad or event selected, empty unit ids for all five
     * slots and no slot loading. Its timer stays unset until showInterstitialAd calls initTimer.
     */
    public InterstitialAdHandler getInterstitialHandler() {
        AppLogger.log("NA", " getObAdMobInterstitialHandler : ");
        if (interstitialHandler == null) {
            InterstitialAdHandler handler = new InterstitialAdHandler();
            handler.interstitialAd = null;
            handler.adEvent = null;
            handler.isRequiredNewInterstitial = false;
            handler.cardClickAdUnitId = "";
            handler.isCardClickAdLoading = false;
            handler.insideEditorAdUnitId = "";
            handler.isInsideEditorAdLoading = false;
            handler.saveAdUnitId = "";
            handler.isSaveAdLoading = false;
            handler.fourthAdUnitId = "";
            handler.isInterstitial4AdLoading = false;
            handler.fifthAdUnitId = "";
            handler.isInterstitial5AdLoading = false;
            interstitialHandler = handler;
        }
        return interstitialHandler;
    }

    /**
     * Freezes a running countdown. The time left until nextFireTime is stored in pendingDelay, and
     * the queued message 1 is removed so it cannot fire while paused.
     */
    public void pauseTimer() {
        AppLogger.log("NA", " pauseTimer : ");
        InterstitialAdHandler handler = getInterstitialHandler();
        AppLogger.log("UA", " pauseTimer : ");
        AdDelayTimer timer = handler.timer;
        if (timer != null) {
            long remaining = timer.pendingDelay;
            // a positive remaining time means the timer is already paused
            if (remaining <= 0L) {
                // Example: nextFireTime 5000 and now 3200 leave 1800 ms; if now is 6000, the
                // negative result is clamped to 0.
                remaining = timer.nextFireTime - SystemClock.elapsedRealtime();
                if (remaining < 0L) {
                    remaining = 0L;
                }
                timer.pendingDelay = remaining;
                timer.handler.removeMessages(1);
            }
        }
    }

    /**
     * Passes the stored state back to armTimer; with no countdown in progress it does nothing.
     */
    public void resumeTimer() {
        AppLogger.log("NA", " resumeTimer : ");
        InterstitialAdHandler handler = getInterstitialHandler();
        AppLogger.log("UA", " resumeTimer : ");
        AdDelayTimer timer = handler.timer;
        if (timer != null) {
            timer.armTimer();
        }
    }

    /**
     * Removes any queued message 1 and drops the timer, so pauseTimer and resumeTimer do nothing
     * until showInterstitialAd creates a new one.
     */
    public void cancelTimer() {
        AppLogger.log("NA", " cancelTimer : ");
        InterstitialAdHandler handler = getInterstitialHandler();
        AppLogger.log("UA", " cancelTimer : ");
        AdDelayTimer timer = handler.timer;
        if (timer != null) {
            timer.handler.removeMessages(1);
            handler.timer = null;
        }
    }

    public void requestNewInterstitialAd(AdEvent adsEventName) {
        AppLogger.log("NA", " requestNewInterstitialAd : ");
        getInterstitialHandler().requestNewInterstitialAd(adsEventName);
    }

    /**
     * Stores the activity, callback, event and new-ad flag on the shared handler, overwriting the
     * values from the previous call, then selects the preloaded ad for the event's slot.
     */
    public void showInterstitialAd(Activity activity, AdCallback adCallback, AdEvent adEventName, boolean isRequiredNewInterstitial) {
        AppLogger.log("NA", " showInterstitialAd : ");
        if (ActivityUtils.isContextValid(activity)) {
            InterstitialAdHandler handler = getInterstitialHandler();
            AppLogger.log("UA", " showInterstitialAd : ");
            handler.activity = activity;
            AppLogger.log("UA", " setInterstitialAdHandlerListener : ");
            handler.listener = adCallback;
            handler.adEvent = adEventName;
            handler.isRequiredNewInterstitial = isRequiredNewInterstitial;
            AppLogger.log("UA", " showInterstitialAd : isRequiredNewInterstitial:" + isRequiredNewInterstitial);
            // Any other event keeps whichever ad was selected before.
            switch (adEventName) {
                case SAVE:
                    AppLogger.log("UA", " showInterstitialAd : SAVE");
                    handler.interstitialAd = handler.saveAd;
                    break;
                case INSIDE_EDITOR:
                    AppLogger.log("UA", " showInterstitialAd : INSIDE_EDITOR");
                    handler.interstitialAd = handler.insideEditorAd;
                    break;
                case CARD_CLICK:
                    AppLogger.log("UA", " showInterstitialAd : CARD_CLICK");
                    handler.interstitialAd = handler.cardClickAd;
                    break;
                case INTERSTITIAL_4:
                    AppLogger.log("UA", " showInterstitialAd : INTERSTITIAL_4");
                    handler.interstitialAd = handler.ad4;
                    break;
                case INTERSTITIAL_5:
                    AppLogger.log("UA", " showInterstitialAd : INTERSTITIAL_5");
                    handler.interstitialAd = handler.ad5;
                    break;
                default:
                    break;
            }
            // The countdown path runs only with consent and a ready ad for the slot. It returns
            // without calling notLoadedYetGoAhead.
            if (getInstance().canRequestAds()) {
                InterstitialAd interstitialAd = handler.interstitialAd;
                if (interstitialAd != null && InterstitialAdHandler.isInterstitialReady(interstitialAd)) {
                    if (adCallback != null) {
                        AppLogger.log("UA", " showInterstitialAd : showProgressDialog");
                        adCallback.showProgressDialog();
                    }
                    AppLogger.log("UA", " startTimer : ");
                    // initTimer creates the handler's timer; the block below runs under that
                    // timer's own lock.
                    handler.initTimer();
                    AdDelayTimer timer = handler.timer;
                    if (timer != null) {
                        synchronized (timer) {
                            // A delay of 0 or less shows the ad at once. For example, a delay of
                            // 1500 is stored as pendingDelay, and armTimer starts it when the
                            // timer is enabled.
                            long millisInFuture = timer.delay;
                            if (millisInFuture <= 0L) {
                                timer.showAd();
                            } else {
                                timer.pendingDelay = millisInFuture;
                            }
                            if (timer.enabled) {
                                timer.armTimer();
                            }
                            return;
                        }
                    }
                    return;
                }
            }
            // Reached when consent is missing or the slot has no ready ad. A fresh load is
            // requested only if the caller asked for one, and the callback is told to carry on
            // without an ad.
            AppLogger.log("UA", " showInterstitialAd : requestNewInterstitialAd CALL");
            if (handler.isRequiredNewInterstitial) {
                AppLogger.log("UA", " showInterstitialAd : isRequiredNewInterstitial = TRUE");
                handler.requestNewInterstitialAd(adEventName);
            }
            if (adCallback != null) {
                AppLogger.log("UA", " showInterstitialAd : notLoadedYetGoAhead CALLBACK SEND");
                adCallback.notLoadedYetGoAhead();
            }
        } else {
            AppLogger.log("NA", "showInterstitialAd: Request not access  --> ");
        }
    }


    /**
     * With a non-null callback, registers it, reports onRetryStarted, sets the direct-show flag
     * and starts a rewarded load; a null callback does nothing. showRewardedAd checks that flag to
     * report a failure when it cannot show.
     */
    public void showRetryRewardedAd(RewardedAdCallback adCallback) {
        AppLogger.log("NA", " showRetryRewardedAd : ");
        RewardedAdHandler obAdMobRewardedHandler = getRewardedHandler();
        if (adCallback != null) {
            AppLogger.log("bB", "setAdHandlerListener: ");
            obAdMobRewardedHandler.callback = adCallback;
            adCallback.onRetryStarted();
            obAdMobRewardedHandler.isDirectRewardedAdShowOnRetry = true;
            AppLogger.log("bB", "loadRewardedVideoAd: ");
            AppLogger.log("bB", "setAdHandlerListener: ");
            obAdMobRewardedHandler.callback = adCallback;
            obAdMobRewardedHandler.loadRewardedAd();
        }
    }

    /**
     * Creates the handler on first use: not loading, not rewarded, no retry pending and with an
     * empty unit id.
     */
    public RewardedAdHandler getRewardedHandler() {
        AppLogger.log("NA", " getObAdMobRewardedHandler : ");
        if (rewardedHandler == null) {
            RewardedAdHandler handler = new RewardedAdHandler();
            handler.isLoading = false;
            handler.isRewarded = false;
            handler.isDirectRewardedAdShowOnRetry = false;
            handler.adUnitId = "";
            rewardedHandler = handler;
        }
        return rewardedHandler;
    }

    /**
     * adCallback must not be null, since its class name is logged before any check. It is stored
     * on the handler even when nothing is shown.
     */
    public void showRewardedAd(RewardedAdCallback adCallback, Activity activity) {
        AppLogger.log("NA", " showRewardedAd : ");
        if (ActivityUtils.isContextValid(activity)) {
            RewardedAdHandler handler = getRewardedHandler();
            AppLogger.log("bB", "showRewardedAd FROM : ".concat(adCallback.getClass().getName()));
            AppLogger.log("bB", "setAdHandlerListener: ");
            handler.callback = adCallback;
            // Showing needs a non-pro user, a valid activity, consent and a loaded ad. The reward
            // listener is built once and reused on later shows.
            if (!getInstance().isProUser() && ActivityUtils.isContextValid(activity) && getInstance().canRequestAds()
                    && handler.rewardedAd != null && handler.isAdLoaded()) {
                RewardedAd rewardedAd = handler.rewardedAd;
                if (handler.rewardListener == null) {
                    handler.rewardListener = new MultiListener(handler, 19);
                }
                rewardedAd.show(activity, handler.rewardListener);
            } else {
                // Logs the first reason that applies, checked in this order.
                if (getInstance().isProUser()) {
                    AppLogger.logError("bB", "ALREADY PRO USER.");
                } else if (!handler.isAdLoaded()) {
                    AppLogger.logError("bB", "AD NOT LOADED YET.");
                } else if (handler.rewardListener == null) {
                    AppLogger.logError("bB", "rewardedAdCallback GETTING NULL.");
                } else if (!getInstance().canRequestAds()) {
                    AppLogger.log("bB", "CAN'T REQUEST ADS");
                } else {
                    AppLogger.logError("bB", "ACTIVITY GETTING NULL.");
                }
                AppLogger.log("bB", "showRewardedAd: isDirectRewardedAdShowOnRetry --> " + handler.isDirectRewardedAdShowOnRetry);
                // A pending retry ends here: the flag is cleared and the failure is reported once,
                // with appSubtitle as the message.
                if (handler.isDirectRewardedAdShowOnRetry) {
                    handler.isDirectRewardedAdShowOnRetry = false;
                    adCallback.onAdFailedToShow(getInstance().appSubtitle);
                }
            }
        }

    }

    /**
     * Creates the rewarded handler if needed before asking it.
     */
    public boolean isRewardedAdLoaded() {
        AppLogger.log("NA", " isAdLoadedRewardedAd : ");
        return getRewardedHandler().isAdLoaded();
    }

    /**
     * Inflates the fixed-height banner layout into the frame and adds a new AdView sized to the
     * anchored adaptive banner for the current screen width. It then sets the dividers for the
     * position, shows the loading view and starts the load with the shared request.
     */
    public void loadAdaptiveBannerAd(FrameLayout frameLayout, Activity activity, AdPosition adPosition) {
        AppLogger.log("NA", " loadAdaptiveBannerAd : ");
        if (ActivityUtils.isContextValid(activity)) {
            BannerAdHandler bannerAdHandler = getBannerHandler();
            String adUnitId = this.bannerAdUnitId;
            AppLogger.log("JA", " loadAdaptiveBanner : ");
            // Any failed check hides the frame; with a null frame nothing happens.
            if (frameLayout != null && ActivityUtils.isContextValid(activity) && getInstance().canRequestAds()
                    && adUnitId != null && !adUnitId.isEmpty()) {
                AppLogger.log("JA", " loadAdaptiveBanner : All Validation Approved..");
                if (!getInstance().isProUser()) {
                    AppLogger.log("JA", " loadAdaptiveBanner : App is not Purchases!!");
                    frameLayout.removeAllViews();
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    if (layoutInflater != null) {
                        AdSize adSize = null;
                        View bannerView = layoutInflater.inflate(Layouts.ob_admob_ad_banner_view_fix_height, null);
                        if (bannerView != null) {
                            frameLayout.addView(bannerView);
                            AdView adView = new AdView(activity);
                            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            adView.setAdUnitId(adUnitId);
                            FrameLayout adViewContainer = (FrameLayout) bannerView.findViewById(ViewIds.adViewContainer);
                            View dividerTop = bannerView.findViewById(ViewIds.dividerTop);
                            View dividerBottom = bannerView.findViewById(ViewIds.dividerBottom);
                            LinearLayout layLoadingView = (LinearLayout) bannerView.findViewById(ViewIds.layLoadingView);
                            AppLogger.log("JA", " getAdSize : ");
                            if (ActivityUtils.isContextValid(activity)) {
                                WindowManager windowManager = activity.getWindowManager();
                                if (windowManager != null) {
                                    Display defaultDisplay = windowManager.getDefaultDisplay();
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    defaultDisplay.getMetrics(metrics);
                                    // Width in dp is pixels divided by density: 1080 px at density
                                    // 2.75 gives 392.7, which is truncated to 392.
                                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                                            (int) (metrics.widthPixels / metrics.density));
                                }
                            }
                            // The container takes the exact pixel size of the chosen ad size.
                            adViewContainer.setLayoutParams(new RelativeLayout.LayoutParams(adSize.getWidthInPixels(activity),
                                    adSize.getHeightInPixels(activity)));
                            adViewContainer.removeAllViews();
                            adViewContainer.addView(adView);
                            // TOP shows only the upper divider, BOTTOM only the lower one and BOTH
                            // shows both; any other position leaves them as inflated.
                            switch (adPosition) {
                                case TOP:
                                    dividerTop.setVisibility(View.VISIBLE);
                                    dividerBottom.setVisibility(View.GONE);
                                    break;
                                case BOTTOM:
                                    dividerTop.setVisibility(View.GONE);
                                    dividerBottom.setVisibility(View.VISIBLE);
                                    break;
                                case BOTH:
                                    dividerTop.setVisibility(View.VISIBLE);
                                    dividerBottom.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            // BannerAdListener receives the banner handler, this loading view, the
                            // AdView and the frame.
                            layLoadingView.setVisibility(View.VISIBLE);
                            adView.setAdSize(adSize);
                            adView.loadAd(getInstance().initAdRequest());
                            adView.setAdListener(new BannerAdListener(bannerAdHandler, layLoadingView, adView, frameLayout));
                        } else {
                            frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        frameLayout.setVisibility(View.GONE);
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }

    }

    private BannerAdHandler getBannerHandler() {
        AppLogger.log("NA", " getObAdMobBannerAdHandler : '");
        if (bannerHandler == null) {
            bannerHandler = new BannerAdHandler();
        }
        return bannerHandler;
    }

    /**
     * Fills the frame in two stages. First comes a large in-house promo view built from a random
     * advertise entry; then, if live native ads are loaded, one of them is shown with
     * displayLiveNative. Finally a new native ad is requested for the frame. Errors in either
     * stage are caught and printed.
     */
    public void loadNativeAd(Activity activity, FrameLayout frameLayout) {
        AppLogger.log("NA", " loadNativeAd frameLayout : ");
        if (ActivityUtils.isContextValid(activity)) {
            NativeAdManager nativeAdManager = getNativeHandler();
            String adUnitId = this.nativeAdUnitId;
            AppLogger.log("YA", "loadNativeAd: " + adUnitId);
            if (ActivityUtils.isContextValid(activity) && getInstance().canRequestAds() && !getInstance().isProUser()) {
                AppLogger.log("YA", "loadNativeAd: All Validation Approved --> ");
                nativeAdManager.activity = activity;
                AppLogger.log("YA", "refreshAd: " + adUnitId + "\tnativeAdType: 2");
                if (ActivityUtils.isContextValid(nativeAdManager.activity) && frameLayout != null) {
                    try {
                        AppLogger.log("YA", " refreshAd : CONST_NATIVE_AD_TYPE_LARGE ");
                        int homeRes = Layouts.ob_admob_ad_large_home_native;
                        try {
                            // A zero layout id skips the promo stage but not the live-ad stage.
                            if (homeRes != 0) {
                                AppLogger.log("YA", " refreshAd : home_res !=0 ");
                                frameLayout.removeAllViews();
                                View view = nativeAdManager.activity.getLayoutInflater().inflate(homeRes, null);
                                frameLayout.addView(view);
                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) view.findViewById(ViewIds.shimmer_view_container);
                                if (shimmerLayout != null && !getInstance().consentGranted) {
                                    shimmerLayout.hideShimmer();
                                }
                                // Each getAdvertise call may top up the list, and the shuffle
                                // works on that same list, so get(0) is a random entry.
                                if (getInstance().getAdvertise() != null && getInstance().getAdvertise().size() > 0) {
                                    AppLogger.log("YA", "refreshAd 1 : getAdvertise size : " + getInstance().getAdvertise().size());
                                    Collections.shuffle(getInstance().getAdvertise());
                                    if (getInstance().getAdvertise().get(0) != null) {
                                        AppLogger.log("YA",
                                                " refreshAd : nativeAdType = CONST_NATIVE_AD_TYPE_LARGE & CONST_NATIVE_AD_TYPE_LARGE_V2 ");
                                        nativeAdManager.populateLargeHomeNativeAdView(view, (InHouseAdItem) getInstance().getAdvertise().get(0));
                                        AppLogger.log("YA", " showNativeParentView : ");
                                        frameLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        AppLogger.log("YA", "refreshAd 2 : appList size : 0");
                                        // The live-ad stage below still runs after this.
                                        NativeAdManager.hideNativeParentView(null, frameLayout);
                                    }
                                } else {
                                    AppLogger.log("YA", "refreshAd 2 : appList size : 0");
                                    NativeAdManager.hideNativeParentView(null, frameLayout);
                                }
                            } else {
                                AppLogger.log("YA", " refreshAd : home_res is Zero");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        AppLogger.log("YA", " refreshAd : isShowHomeAdOnly = FALSE");
                        ArrayList nativeAds = nativeAdManager.loadedAds;
                        if (nativeAds != null && !nativeAds.isEmpty()) {
                            AppLogger.log("YA", " UnifiedNativeAd List Size : " + nativeAds.size());
                            ArrayList recentlyUpdated = nativeAdManager.adCache;
                            // adCache is a queue of indexes into loadedAds; its head is used and
                            // removed when it is in range. Example: 3 loaded ads and adCache [2,
                            // 0] show ad 2 and leave [0]. adCache [5] with 3 ads falls back to a
                            // random ad and keeps [5].
                            if (recentlyUpdated != null && recentlyUpdated.size() > 0
                                    && nativeAds.size() > ((Integer) recentlyUpdated.get(0)).intValue()) {
                                AppLogger.log("YA", "UnifiedNativeAd recentlyUpdated Before Selection : " + recentlyUpdated.toString());
                                nativeAdManager.displayLiveNative(frameLayout, null,
                                        (NativeAd) nativeAds.get((Integer) recentlyUpdated.get(0)), 2, false);
                                recentlyUpdated.remove(0);
                                AppLogger.log("YA", "UnifiedNativeAd recentlyUpdated After Selection : " + recentlyUpdated.toString());
                            } else {
                                AppLogger.log("YA",
                                        "refreshAd : recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)");
                                AppLogger.log("YA", "refreshAd : Used native ad will show");
                                nativeAdManager.displayLiveNative(frameLayout, null,
                                        (NativeAd) nativeAds.get(NativeAdManager.randInt(0, nativeAds.size() - 1)), 2, false);
                            }
                        }
                        // Runs after any display, so each call that gets this far requests a fresh
                        // ad.
                        nativeAdManager.requestNewNativeAd(frameLayout);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                NativeAdManager.hideNativeParentView(null, frameLayout);
            }

        }


    }

    /**
     * Created on first use with empty ad lists and an AdLoader.Builder made from context and
     * nativeAdUnitId, so both must be set before the first loadNativeAd.
     */
    private NativeAdManager getNativeHandler() {
        AppLogger.log("NA", " getObAdMobNativeAdHandler : ");
        if (nativeHandler == null) {
            NativeAdManager manager = new NativeAdManager();
            manager.loadedAds = new ArrayList<>();
            manager.adCache = new ArrayList<>();
            manager.adLoaderBuilder = new AdLoader.Builder(context, nativeAdUnitId);
            nativeHandler = manager;
        }
        return nativeHandler;
    }


    /** True when the ad-free purchase was recorded (the flag the Application sets at start). */
    public boolean isAdFree() {
        return interstitialShowing;
    }

    /**
     * Reads the same flag as isAdFree.
     */
    public boolean isProPurchased() {
        return interstitialShowing;
    }

    /**
     * Same as loadAdaptiveBannerAd.
     */
    public void loadBannerAd(FrameLayout frameLayout, Activity activity, AdPosition adPosition) {
        loadAdaptiveBannerAd(frameLayout, activity, adPosition);
    }

    /** Preloads the interstitial of one slot. */
    public void loadInterstitialAd(AdEvent adEvent) {
        AppLogger.log("NA", " loadInterstitialAd : ");
        getInterstitialHandler().loadNewAd(adEvent);
    }

    /** Pauses the banners shown so far and the interstitial countdown. */
    public void pause() {
        if (bannerHandler != null) {
            bannerHandler.pause();
        }
        pauseTimer();
    }

    /**
     * Resumes the banners and re-arms the interstitial countdown, if one exists.
     */
    public void resume() {
        if (bannerHandler != null) {
            bannerHandler.resume();
        }
        resumeTimer();
    }

    /** Destroys the banners shown so far and drops the interstitial countdown. */
    public void destroy() {
        if (bannerHandler != null) {
            bannerHandler.destroy();
        }
        cancelTimer();
    }

    /**
     * pauseAds, resumeAds and destroyAds only forward to pause, resume and destroy.
     */
    public void pauseAds() {
        pause();
    }

    public void resumeAds() {
        resume();
    }

    public void destroyAds() {
        destroy();
    }

}
