/*
 * Prepares the whole app once per process, from this Application subclass's onCreate, mostly by
 * filling static fields and singletons that other code reads later. Endpoint strings come from
 * native methods and go into AppUtils. Preferences are moved into encrypted storage where
 * possible. Catalogs bundled in category.json are seeded into the catalog content provider. Then
 * the ad SDK, consent, in-house ads and the banner, interstitial and rewarded ad unit IDs are set
 * up, followed by billing, font-picker and shape settings, the rate-us launch counter and the
 * notification flag. The order matters: for example, AdManager.context is set before the in-house
 * ad block checks it, and AppStartState is marked initialized last.
 */
package com.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.karumi.dexter.R;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityUtils;
import unnamed.AdArrays;
import unnamed.AdManager;
import unnamed.AdStrings;
import unnamed.AdsInitListener;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.AppLogger;
import unnamed.AppPreferences;
import unnamed.AppPromoManager;
import unnamed.AppStartState;
import unnamed.AppUtils;
import unnamed.BannerAdHandler;
import unnamed.BaseApplication;
import unnamed.BillingFailure;
import unnamed.BillingManager;
import unnamed.BundleFactory;
import unnamed.CardModel;
import unnamed.CatalogItem;
import unnamed.CatalogRepository;
import unnamed.CatalogSyncer;
import unnamed.CategoryResponse;
import unnamed.ConsentInfoHolder;
import unnamed.ConsentUpdateFailureListener;
import unnamed.ConsentUpdateSuccessListener;
import unnamed.DatabaseHelper;
import unnamed.DateFormats;
import unnamed.EncryptedPrefs;
import unnamed.EncryptedPrefsEditor;
import unnamed.FileUtils2;
import unnamed.FontFileManager;
import unnamed.FontManager;
import unnamed.ImageListModel;
import unnamed.ImageLoader;
import unnamed.Int_Level;
import unnamed.InterstitialAdHandler;
import unnamed.InterstitialCallback;
import unnamed.InterstitialLoadCallback;
import unnamed.MasterKeyStore;
import unnamed.MultiListener;
import unnamed.NotificationStatusChecker;
import unnamed.PrefKeyScheme;
import unnamed.PrefValueScheme;
import unnamed.PromoAppRepository;
import unnamed.PromoStrings;
import unnamed.RewardedAdHandler;
import unnamed.RewardedLoadCallback;
import unnamed.ShapeState;
import unnamed.StartupFlags;
import unnamed.StartupInitializer;
import unnamed.StartupTask;
import unnamed.SyncTrigger;
import unnamed.TaggedHolder;

/**
 * Almost all of the state set up here lives in singletons and static fields of helper classes.
 * Only the catalog syncer and the file manager are kept as instance fields.
 */
public class BusinessCardApplication extends BaseApplication {
    /**
     * Created in onCreate. Its jsonStore and syncTimeStore are used to check for and write the
     * seeded catalog rows, and it stays null until onCreate runs.
     */
    public CatalogSyncer appManager;
    /**
     * Created early in onCreate because its root path later becomes AppConfig.rootPath. Moving its
     * creation below that point would leave the root path unavailable.
     */
    public FontFileManager storageHelper;

    /**
     * Holds a default until onCreate replaces it with the whitespace-free app name followed by an
     * underscore.
     */
    public static String filePrefix = "AllImages";
    /**
     * Holds a default until onCreate sets it to the app name with every whitespace run removed.
     */
    public static String appNameNoSpaces = "All";
    /** Folder (under FilePathResolver's base) that offline template assets are copied into. */
    public static String folderName = "All";

    static {
        // Reading these fields makes sure their classes are initialized early
        StartupTask startupTask = StartupInitializer.INSTANCE;
        int startupFlag = StartupFlags.FLAG;
        // Loads the native library that implements the native getter methods declared at the end
        // of the class. Because this runs during class initialization, the library is present
        // before onCreate calls those getters; without it they would throw UnsatisfiedLinkError.
        System.loadLibrary("server_config");
    }

    @Override
    public final void onCreate() {
        // The framework's own Application setup runs before any of the singletons below are
        // touched.
        super.onCreate();

        // Each native getter returns one piece of the remote configuration, and the results are
        // copied into AppUtils' static fields.
        String serviceUrl = getServiceName();
        String baseUrl = getBaseUrl();
        getBucketName();
        String advUrl = getAdvBaseUrl();
        String tutorialUrl = getTutorialVideoUrl();
        String imageBucketName = getImageBucketName();
        String fontBucketName = getFontBucketName();
        AppUtils.serviceName = serviceUrl;
        // The base URL is a plain concatenation with no separator added: a service value S and a
        // base path P give S immediately followed by P.
        AppUtils.baseUrl = AppUtils.serviceName + baseUrl;
        AppUtils.advBaseUrl = advUrl;
        AppUtils.tutorialVideoUrl = tutorialUrl;
        AppUtils.imageBucketName = imageBucketName;
        AppUtils.fontBucketName = fontBucketName;

        // The regex removes every run of whitespace, including tabs. For example, an app name of
        // "Card Maker Pro" gives "CardMakerPro", the file prefix "CardMakerPro_" and the folder
        // name "CardMakerPro".
        appNameNoSpaces = getString(R.string.app_name).replaceAll("\\s+", "");
        filePrefix = appNameNoSpaces + "_";
        folderName = appNameNoSpaces;
        // Each of these sub-category resources must hold a decimal integer. Otherwise
        // Integer.parseInt throws NumberFormatException and onCreate stops at this point.
        Integer.parseInt(getString(com.businesscardmaker.R.string.bg_sub_cat_id));
        Integer.parseInt(getString(com.businesscardmaker.R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(com.businesscardmaker.R.string.frame_sub_cat_id));
        storageHelper = new FontFileManager(this);
        // Firebase is initialized before the database and preference setup that follow.
        FirebaseApp.initializeApp(this);

        // The shared database helper is set up here, before the in-house ads block further down
        // checks DatabaseHelper.instance.
        DatabaseHelper.initialize(getApplicationContext());
        DatabaseHelper.prepare();
        TaggedHolder.getInstance(getApplicationContext());
        AppPreferences preferenceStore = AppPreferences.getInstance();
        Context applicationContext = getApplicationContext();
        // The plain preferences file is named after the package and is private to the app. It
        // stays the active store unless encryption setup succeeds below.
        preferenceStore.preferences = applicationContext.getSharedPreferences(applicationContext.getApplicationInfo().packageName, Context.MODE_PRIVATE);
        // Move plain preferences into encrypted storage where it is available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EncryptedPrefs encryptedPrefs;
            try {
                // Either failure, a security error or an I/O error while building the key or the
                // encrypted file, is only printed and leaves encryptedPrefs null. The app then
                // keeps using the plain preferences file.
                String masterKeyAlias = MasterKeyStore.getOrCreate(MasterKeyStore.AES256_GCM_SPEC);
                encryptedPrefs = EncryptedPrefs.create("encrypted." + applicationContext.getApplicationInfo().packageName,
                        masterKeyAlias, applicationContext, PrefKeyScheme.AES256_SIV, PrefValueScheme.AES256_GCM);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                encryptedPrefs = null;
            } catch (IOException e) {
                e.printStackTrace();
                encryptedPrefs = null;
            }
            if (encryptedPrefs != null) {
                // Migration runs only when the plain file still holds entries. On an empty file,
                // for example after an earlier migration, the code just switches to the encrypted
                // store.
                if (!preferenceStore.preferences.getAll().isEmpty()) {
                    SharedPreferences oldPreferences = preferenceStore.preferences;
                    EncryptedPrefsEditor encryptedEditor = encryptedPrefs.edit();
                    // Clearing first makes the migrated entries replace any earlier encrypted
                    // content instead of merging with it.
                    encryptedEditor.clear();
                    // Each entry is copied with the setter that matches its runtime type, covering
                    // the six value types SharedPreferences stores. Only an entry of some other
                    // type would be skipped.
                    for (Map.Entry<String, ?> entry : oldPreferences.getAll().entrySet()) {
                        Object value = entry.getValue();
                        String key = entry.getKey();
                        if (value instanceof String) {
                            encryptedEditor.putString(key, (String) value);
                            continue;
                        }
                        if (value instanceof Set) {
                            // The unchecked cast holds because SharedPreferences only stores sets
                            // of strings.
                            encryptedEditor.putStringSet(key, (Set<String>) value);
                            continue;
                        }
                        if (value instanceof Integer) {
                            encryptedEditor.putInt(key, (Integer) value);
                            continue;
                        }
                        if (value instanceof Long) {
                            encryptedEditor.putLong(key, (Long) value);
                            continue;
                        }
                        if (value instanceof Float) {
                            encryptedEditor.putFloat(key, (Float) value);
                            continue;
                        }
                        if (value instanceof Boolean) {
                            encryptedEditor.putBoolean(key, (Boolean) value);
                        }
                    }
                    // apply writes the encrypted entries in the background. The plain file is
                    // cleared afterwards, so the next launch finds it empty and skips migration.
                    encryptedEditor.apply();
                    SharedPreferences.Editor oldEditor = preferenceStore.preferences.edit();
                    oldEditor.clear();
                    oldEditor.apply();
                }
                // From here on, every AppPreferences read goes to the encrypted store.
                preferenceStore.preferences = encryptedPrefs;
            }
        }
        // The editor is taken only after the store has been chosen, so writes land in the same
        // store that reads come from.
        preferenceStore.editor = preferenceStore.preferences.edit();
        AppContextHolder.getInstance().context = getApplicationContext();
        AppUtils.context = getApplicationContext();
        getApplicationContext();
        // AppUtils.setup runs after AppUtils.context has been assigned just above.
        AppUtils.setup();

        CatalogSyncer appManager = new CatalogSyncer(this);
        this.appManager = appManager;

        ArrayList<CardModel> categoryArrayList = new ArrayList<>();
        // The bundled asset is parsed with Gson into CategoryResponse, and its category list is
        // copied into a local list that drives the seeding loop.
        String jsonString = FileUtils2.readAsset(appManager.context, "category.json");
        CategoryResponse objCatResponse = new Gson().fromJson(jsonString, CategoryResponse.class);
        categoryArrayList.addAll(objCatResponse.getResponse().getCategoryList());
        categoryArrayList.size();

        Gson gson = new Gson();
        for (CardModel category : categoryArrayList) {
            FontManager jsonStore = appManager.jsonStore;
            // If either store on the catalog syncer is missing, that category is skipped rather
            // than aborting startup.
            if (jsonStore == null) continue;
            CatalogRepository syncTimeStore = appManager.syncTimeStore;
            if (syncTimeStore == null) continue;

            ImageListModel imageListModel = new ImageListModel();
            imageListModel.setImageList(category.getJsonListObj());
            // The category's image list is wrapped in an ImageListModel and serialized to JSON,
            // which is stored as the row's offline_json.
            String jsonData = gson.toJson(imageListModel);

            // The row lookup uses sync_catalog_id with the catalog id widened to long. The result
            // decides between updating and inserting, so no category produces duplicate rows.
            boolean isCacheAvailable = jsonStore.containsRow(BusinessCardContentProvider.CATALOG_URI, "sync_catalog_id",
                    (long) category.getCatalogId().intValue());

            if (isCacheAvailable) {

                // Both the update and the insert path mark the row with is_offline = 1 and the
                // same serialized JSON.
                CatalogItem item = new CatalogItem(category.getCatalogId(), category.getName(), Integer.valueOf(1), jsonData);

                Uri contentUri = BusinessCardContentProvider.CATALOG_URI;
                ContentResolver catalogResolver = syncTimeStore.contentResolver;

                // The existing row is updated only when the repository has a content resolver and
                // the catalog URI is set. If either is missing, the category is left unchanged.
                if (catalogResolver != null && contentUri != null) {
                    item.toString();

                    ContentValues values = new ContentValues();
                    values.put("sync_catalog_name", item.getName());
                    values.put("offline_json", item.getOffline_json());
                    values.put("is_offline", item.getIs_offline());
                    // Only rows whose sync_catalog_id equals this catalog id are rewritten.
                    // notifyChange then tells observers of the catalog URI to reload.
                    catalogResolver.update(contentUri, values, "sync_catalog_id =?",
                            new String[]{String.valueOf(item.getCatalogId())});
                    catalogResolver.notifyChange(BusinessCardContentProvider.CATALOG_URI, null);
                }
                continue;

            }
            // A category with no row yet is added through the repository's insert.
            CatalogItem newItem = new CatalogItem(category.getCatalogId(), category.getName(), Integer.valueOf(1), jsonData);
            syncTimeStore.insert(newItem);
        }
        // The home screen lists the stored catalogs from this pref.
        appManager.syncTimeStore.saveCategoriesWithSamples();
        appManager.syncStep(1);

        // Setting AdManager.context here is what lets the later in-house ad, banner, interstitial
        // and rewarded blocks pass their isAlive checks.
        AdManager adManager = AdManager.getInstance();
        Context context = getApplicationContext();
        Log.i("NA", "initObAdMobConfigManager: ");
        adManager.context = context;

        adManager.appSubtitle = context.getString(AdStrings.obadmob_rewarded_ad_failt_to_load);
        adManager.appId = context.getString(AdStrings.obadmob_rewarded_ad_failt_to_show);
        String[] test_device_ids = context.getResources().getStringArray(AdArrays.obadmob_test_device_ids_array);
        adManager.testDeviceIds.addAll(Arrays.asList(test_device_ids));


        Log.i("NA", "initMobileSDK:  --> ");
        // The Mobile Ads SDK is initialized before the shared ad request is built.
        MobileAds.initialize(context, new AdsInitListener());
        adManager.initAdRequest();

        Log.i("NA", "initObAdMobConfigManager: above 21 --> ");
        // Consent is requested here, before the in-house ad module and the ad handlers are set up
        // below.
        requestUMPConsentForm(new Activity(), adManager);

        /// INITIALIZING THE IN_HOUSE OB_ADS MODULE

        AdManager adManager_OB_ADS = AdManager.getInstance();
        String redirectUrl = getString(com.businesscardmaker.R.string.ob_ads_name);

        AppLogger.log("NA", " initInHouseAdLibrary_P1 : ");
        // The whole in-house ad setup runs only if the AdManager context set above is alive.
        if (ActivityUtils.isAlive(adManager_OB_ADS.context)) {
            AppPromoManager appPromoManager = AppPromoManager.getInstance();
            Context promoContext = adManager_OB_ADS.context;
            appPromoManager.context = promoContext;
            AppPreferences appPreferences = AppPreferences.getAdsInstance();
            int appContentProvider = PromoStrings.app_content_provider;
            String providerName = promoContext.getString(appContentProvider);
            int obAdsContentProvider = PromoStrings.ob_ads_content_provider;
            // The ads preferences file name joins two resource strings with a dot. For example,
            // provider "p" and ads provider "q" give the file "p.q".
            appPreferences.preferences = promoContext.getSharedPreferences(providerName + "." + promoContext.getString(obAdsContentProvider), Context.MODE_PRIVATE);
            appPreferences.editor = appPreferences.preferences.edit();
            TaggedHolder.getInstance(promoContext);
            AppUtils.context = promoContext;
            // A dedicated database named like the preferences file plus ".db" (for example
            // "p.q.db") is created only when no shared helper instance exists yet. An existing
            // instance is reused.
            if (DatabaseHelper.instance == null) {
                DatabaseHelper dbHelper = new DatabaseHelper(promoContext,
                        promoContext.getString(appContentProvider) + "." + promoContext.getString(obAdsContentProvider) + ".db", null, 1, 1);
                promoContext.getDatabasePath(promoContext.getString(appContentProvider) + "." + promoContext.getString(obAdsContentProvider)
                        + ".db");
                DatabaseHelper.instance = dbHelper;
                FileUtils2.trace();
            } else {
                FileUtils2.trace();
            }
            // The rest of this block needs a non-null helper instance.
            if (DatabaseHelper.instance == null) {
                FileUtils2.trace();
                throw null;
            }
            appPromoManager.catalogRepository = new CatalogRepository(promoContext);
            appPromoManager.promoAppRepository = new PromoAppRepository(promoContext);
            new Gson();
            AppPromoManager cPromoting = AppPromoManager.getInstance();
            // The ad category id must be a decimal integer resource. It is kept on the promo
            // manager and also stored under "app_id".
            int advCategoryId = cPromoting.advCategoryId = Integer.parseInt(adManager_OB_ADS.context.getString(AdStrings.adv_cat_id));
            AppPreferences cPreferences = AppPreferences.getAdsInstance();
            FileUtils2.trace();
            cPreferences.editor.putInt("app_id", advCategoryId);
            // commit writes synchronously, so the stored id is already persisted when refresh
            // runs.
            cPreferences.editor.commit();
            // refresh runs only after the manager's advCategoryId has been set and the id stored.
            cPromoting.refresh();
            AppPromoManager.getInstance().fontResId = com.businesscardmaker.R.font.cooper_black;
            AppPromoManager.getInstance().adsName = redirectUrl;
            AppPromoManager.getInstance().featureFlag = false;
        }


        /// INITIALIZING THE IN_HOUSE OB_ADS MODULE


        String baseHost = ApiEndpoints.BASE_HOST;

        AppLogger.log("NA", " setForceEnableConsentForm : ");

        adManager_OB_ADS.testMode = false;

        AppLogger.log("NA", " setConsentTestID : ");
        adManager_OB_ADS.appTitle = "0FAFB147C936C15630C334293241F113";
        String testIdsUsed = "false";
        AppLogger.log("NA", " setPrivacyPolicyLink : ");

        AppLogger.log("NA", " setTestAdEnable TestIdsUsed: " + testIdsUsed);

        // Because adsAllowed is false here, each later test-or-production branch for banner,
        // interstitial and rewarded ads takes the production resource IDs.
        adManager_OB_ADS.adsAllowed = false;
        boolean purchaseStatus = AppPreferences.getInstance().isAdFreePurchased();
        AppLogger.log("NA", " setPurchaseAdFree : ");
        // interstitialShowing receives the ad-free purchase flag read from preferences.
        adManager_OB_ADS.interstitialShowing = purchaseStatus;
        adManager_OB_ADS.adFreeFlag = false;

        AppLogger.log("NA", " initBannerAdHandler : ");
        AppLogger.log("NA", " getObAdMobBannerAdHandler : '");
        // The banner handler is created only once, and an existing one is kept.
        if (adManager_OB_ADS.bannerHandler == null) {
            adManager_OB_ADS.bannerHandler = new BannerAdHandler();
        }
        if (ActivityUtils.isAlive(adManager_OB_ADS.context)) {
            AppLogger.log("NA", " isTestAdEnable : ");
            if (adManager_OB_ADS.adsAllowed) {
                adManager_OB_ADS.bannerAdUnitId = adManager_OB_ADS.context.getString(AdStrings.test_banner_ad1);
                adManager_OB_ADS.context.getString(AdStrings.test_banner_ad2_exit_dialog);
            } else {
                adManager_OB_ADS.bannerAdUnitId = adManager_OB_ADS.context.getString(AdStrings.banner_ad1);
                adManager_OB_ADS.context.getString(AdStrings.banner_ad2_exit_dialog);
            }
        }

        ///INITIALIZING INTERSTITIAL ADS ID

        Int_Level level = Int_Level.THREE;
        AppLogger.log("NA", " initInterstitialHandler : ");
        // The labeled block lets the switch's default case skip the level-one setup that follows
        // the switch.
        initInterstitial:
        {
            if (ActivityUtils.isAlive(adManager_OB_ADS.context)) {
                InterstitialAdHandler handler = adManager_OB_ADS.getInterstitialHandler();
                Context adContext = adManager_OB_ADS.context;
                AppLogger.log("UA", " initInterstitialAdHandler : ");
                handler.context = adContext;
                AdManager testAdManager = AdManager.getInstance();
                AppLogger.log("NA", " isTestAdEnable : ");
                if (testAdManager.adsAllowed) {
                    AppLogger.log("UA", " initInterstitialAdHandler : isTestAdEnable TRUE");
                    handler.cardClickAdUnitId = adContext.getString(AdStrings.test_interstitial_ad1_card_click);
                    handler.insideEditorAdUnitId = adContext.getString(AdStrings.test_interstitial_ad3_inside_editor);
                    handler.saveAdUnitId = adContext.getString(AdStrings.test_interstitial_ad2_save);
                    handler.fourthAdUnitId = adContext.getString(AdStrings.test_interstitial_ad4);
                    handler.fifthAdUnitId = adContext.getString(AdStrings.test_interstitial_ad5);
                } else {
                    AppLogger.log("UA", " initInterstitialAdHandler : isTestAdEnable FALSE");
                    handler.cardClickAdUnitId = adContext.getString(AdStrings.interstitial_ad1_card_click);
                    handler.saveAdUnitId = adContext.getString(AdStrings.interstitial_ad2_save);
                    handler.insideEditorAdUnitId = adContext.getString(AdStrings.interstitial_ad3_inside_editor);
                    handler.fourthAdUnitId = adContext.getString(AdStrings.interstitial_ad4);
                    handler.fifthAdUnitId = adContext.getString(AdStrings.interstitial_ad5);
                }
                // When the app is ad-free, no ad request is built and no callbacks are created.
                if (AdManager.getInstance().isAdFree()) {
                    AppLogger.log("UA", " initInterstitialAdHandler : APP is FREE !!");
                } else {
                    // The ad request is built before any callbacks are attached.
                    handler.createAdRequest();
                    // Each level falls through so all lower levels are set up as well
                    switch (level) {
                        case FIVE:
                            AppLogger.log("UA", "[--initInterstitialAdd--]: 5");
                            if (handler.levelFiveCallback == null) {
                                handler.levelFiveCallback = new InterstitialCallback(handler, 0);
                            }
                            if (handler.levelFiveLoadCallback == null) {
                                handler.levelFiveLoadCallback = new InterstitialLoadCallback(handler, 1);
                            }
                        case FOUR:
                            AppLogger.log("UA", "[--initInterstitialAdd--]: 4");
                            if (handler.levelFourCallback == null) {
                                handler.levelFourCallback = new InterstitialCallback(handler, 1);
                            }
                            if (handler.levelFourLoadCallback == null) {
                                handler.levelFourLoadCallback = new InterstitialLoadCallback(handler, 2);
                            }
                        // With level THREE, execution enters at this case and sets the level-three
                        // callbacks. It falls through to TWO, breaks out of the switch, then sets
                        // the level-one callbacks. Levels four and five stay unset unless an
                        // earlier run filled them.
                        case THREE:
                            AppLogger.log("UA", "[--initInterstitialAdd--]: 3");
                            if (handler.levelThreeCallback == null) {
                                handler.levelThreeCallback = new InterstitialCallback(handler, 4);
                            }
                            if (handler.levelThreeLoadCallback == null) {
                                handler.levelThreeLoadCallback = new InterstitialLoadCallback(handler, 0);
                            }
                        case TWO:
                            AppLogger.log("UA", "[--initInterstitialAdd--]:  2 ");
                            if (handler.levelTwoCallback == null) {
                                handler.levelTwoCallback = new InterstitialCallback(handler, 2);
                            }
                            if (handler.levelTwoLoadCallback == null) {
                                handler.levelTwoLoadCallback = new InterstitialLoadCallback(handler, 3);
                            }
                            break;
                        case ONE:
                            break;
                        // An Int_Level value without its own case leaves the labeled block, so not
                        // even the level-one callbacks are created.
                        default:
                            break initInterstitial;
                    }
                    AppLogger.log("UA", " initInterstitialAdHandler : 1");
                    // Null checks keep callbacks that already exist on a reused handler instead of
                    // replacing them.
                    if (handler.levelOneCallback == null) {
                        handler.levelOneCallback = new InterstitialCallback(handler, 3);
                    }
                    if (handler.levelOneLoadCallback == null) {
                        handler.levelOneLoadCallback = new InterstitialLoadCallback(handler, 4);
                    }
                }
            }
        }


        ///INITIALIZING THE REWARDED ADS ID

        AppLogger.log("NA", " initRewardedHandler : ");
        if (ActivityUtils.isAlive(adManager_OB_ADS.context)) {
            AppLogger.log("NA", " isTestAdEnable : ");
            // The rewarded ad unit ID is chosen the same way as the banner IDs, then handed to the
            // rewarded handler together with the context.
            if (adManager_OB_ADS.adsAllowed) {
                adManager_OB_ADS.rewardedAdUnitId = adManager_OB_ADS.context.getString(AdStrings.test_rewarded_video_ad1);
            } else {
                adManager_OB_ADS.rewardedAdUnitId = adManager_OB_ADS.context.getString(AdStrings.rewarded_video_ad1);
            }
            RewardedAdHandler handler = adManager_OB_ADS.getRewardedHandler();
            Context rewardedContext = adManager_OB_ADS.context;
            String rewardedAdUnitId = adManager_OB_ADS.rewardedAdUnitId;
            AppLogger.log("bB", "initializeRewardedHandler: ");
            handler.context = rewardedContext;
            handler.adUnitId = rewardedAdUnitId;
            // Each of the three rewarded callbacks is created only if that slot is still empty.
            if (handler.showCallback == null) {
                handler.showCallback = new InterstitialCallback(handler, 5);
            }
            if (handler.loadCallback == null) {
                handler.loadCallback = new RewardedLoadCallback(handler);
            }
            if (handler.rewardListener == null) {
                handler.rewardListener = new MultiListener(handler, 19);
            }
        }


        AppConfig.getInstance().init(this);

        BillingManager manager = BillingManager.getInstance();
        Context context2 = getApplicationContext();
        manager.context = context2;
        // All billing configuration and product queries are skipped when the context cannot be
        // used.
        if (BillingManager.canUseContext(context2)) {
            context2.getString(com.businesscardmaker.R.string.PaymentKey);
            manager.pleaseWaitText = context2.getString(com.businesscardmaker.R.string.please_wait);
            manager.appName = context2.getString(R.string.app_name);
            manager.inAppType = context2.getString(com.businesscardmaker.R.string.INAPP);
            manager.subsType = context2.getString(com.businesscardmaker.R.string.SUBS);
            manager.bothType = context2.getString(com.businesscardmaker.R.string.BOTH);
            manager.purchaseType = context2.getString(com.businesscardmaker.R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
            manager.restoreFailedText = context2.getString(com.businesscardmaker.R.string.purchase_restore_try_again);
            manager.pendingDialogTitle = context2.getString(com.businesscardmaker.R.string.pending_dialog_title);
            manager.pendingDialogMessage = context2.getString(com.businesscardmaker.R.string.pending_dialog_msg);
            manager.inAppDetails = BundleFactory.create();
            manager.subsDetails = BundleFactory.create();
            manager.purchases = BundleFactory.create();

            manager.adFreeProductId = context2.getString(com.businesscardmaker.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            manager.weeklyProductId = context2.getString(com.businesscardmaker.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            manager.monthlyProductId = context2.getString(com.businesscardmaker.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            manager.sixMonthlyProductId = context2.getString(com.businesscardmaker.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            manager.yearlyProductId = context2.getString(com.businesscardmaker.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            // Each inactive-ID list is cleared first so the resources replace its contents. If the
            // array resource is missing, the exception is printed and the list stays empty.
            ArrayList<String> arrayList = manager.inactiveWeeklyIds;
            arrayList.clear();
            try {
                arrayList.addAll(Arrays.asList(context2.getResources().getStringArray(com.businesscardmaker.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList<String> arrayList2 = manager.inactiveMonthlyIds;
            arrayList2.clear();
            try {
                arrayList2.addAll(Arrays.asList(context2.getResources().getStringArray(com.businesscardmaker.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e2) {
                e2.printStackTrace();
            }
            ArrayList<String> arrayList4 = manager.inactiveSixMonthIds;
            arrayList4.clear();
            try {
                arrayList4.addAll(Arrays.asList(context2.getResources().getStringArray(com.businesscardmaker.R.array.SUBS_INACTIVE_SIX_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e3) {
                e3.printStackTrace();
            }
            ArrayList<String> arrayList6 = manager.inactiveYearlyIds;
            arrayList6.clear();
            try {
                arrayList6.addAll(Arrays.asList(context2.getResources().getStringArray(com.businesscardmaker.R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            }
            // The configured purchase type decides the queries: the in-app type queries in-app
            // products only and the subscription type queries subscriptions only. Any other value,
            // such as the "both" type, queries both, but only if subscriptions are supported.
            if (manager.purchaseType.equals(manager.inAppType)) {
                manager.queryInAppProducts();
            } else if (manager.purchaseType.equals(manager.subsType)) {
                manager.querySubscriptionProducts();
            } else if (manager.supportsSubscriptions()) {
                manager.queryInAppProducts();
                manager.querySubscriptionProducts();
            }
            SyncTrigger syncTrigger = SyncTrigger.INITIAL_SYNC;
            // The purchase query runs whenever billing setup ran, whichever product queries were
            // made above.
            manager.queryPurchases(false, BillingFailure.QUERY_INVENTORY, syncTrigger);
        }

        AppConfig.getInstance().init(this);

        AppConfig configManager = AppConfig.getInstance();
        // The file manager created early in onCreate provides the root path used by the font
        // configuration.
        String storagePath = storageHelper.getRootPath();
        AppConfig.rootPath = storagePath;

        // The server URL is kept in a local because the shape configuration below uses the same
        // base URL.
        String serverUrl = configManager.serverUrl = ApiEndpoints.SERVER_URL;
        configManager.catalogsUrl = ApiEndpoints.CATALOGS_BY_TYPE_WEBP;
        configManager.fontsUrl = ApiEndpoints.ALL_FONTS_BY_CATALOG;
        configManager.corruptedFontsUrl = ApiEndpoints.CORRUPTED_FONT_LIST;
        configManager.searchTagUrl = ApiEndpoints.SEARCH_TAG_BY_SUBCATEGORY;
        configManager.searchCatalogUrl = ApiEndpoints.SEARCH_CATALOG_BY_SUBCATEGORY;
        configManager.isOnlineMode = true;

        // The font sub-category resource must be a decimal integer, or startup fails here with
        // NumberFormatException.
        configManager.fontSubCategoryId = Integer.parseInt(getString(com.businesscardmaker.R.string.font_sub_cat_id));
        configManager.isDebugMode = false;
        configManager.toolbarColor = -1;
        configManager.backIconResId = com.businesscardmaker.R.drawable.ob_font_ic_back_white;
        configManager.fontAccess = AppPreferences.getInstance().getFontAccess();
        configManager.toolbarTitleResId = com.businesscardmaker.R.string.obfontpicker_toolbar_title;
        configManager.useWebp = true;
        configManager.isMultilingual = false;

        configManager.showRecommended = true;
        configManager.isEnglishFont = true;
        configManager.defaultFontName = String.valueOf(ApiEndpoints.BOXED_ONE);
        configManager.testBuild = AppContextHolder.getInstance().isTestBuild();
        configManager.allowDownload = false;
        configManager.allowServerFetch = false;

        // apply runs after every field above has been set.
        configManager.apply();

        ShapeState canvasShapes = ShapeState.getInstance();

        canvasShapes.fileManager = new FontFileManager(this);
        // The crop folder sits directly under the file manager's root path.
        ShapeState.cropDirPath = canvasShapes.fileManager.getRootPath() + "/image_crop_to_shape";

        TaggedHolder.getInstance(this);
        AppUtils.context = this;
        // The static pool is replaced with a new instance on each application start.
        TaggedHolder.poolInstance = new TaggedHolder(10 * 1024 * 1024);

        canvasShapes = ShapeState.getInstance();
        canvasShapes.baseUrl = serverUrl;
        canvasShapes.contentByCatalogPath = ApiEndpoints.CONTENT_BY_CATALOG;
        canvasShapes.imagesByCatalogPath = ApiEndpoints.IMAGES_BY_CATALOG_ALT;
        // Both shape-related resources must be decimal integers, or parseInt throws.
        canvasShapes.shapeSubCategoryId = Integer.parseInt(getString(com.businesscardmaker.R.string.cshape_shape_sub_cat_id));
        canvasShapes.patternCategoryId = Integer.parseInt(getString(com.businesscardmaker.R.string.cshape_pattern_cat_id));
        canvasShapes.offlineOnly = false;
        canvasShapes.cacheEnabled = true;

        ImageLoader rateUsSession = ImageLoader.getInstance();

        // save the context and SharedPreferences
        Context sessionContext = getApplicationContext();
        rateUsSession.context = sessionContext;
        // The rate-us data lives in its own preferences file, named after the package plus
        // ".obrateusdialog".
        SharedPreferences preferences = sessionContext.getSharedPreferences(sessionContext.getApplicationInfo().packageName + ".obrateusdialog", Context.MODE_PRIVATE);
        rateUsSession.preferences = preferences;
        rateUsSession.editor = preferences.edit();

        // Set the start time
        Date startTime = new Date();
        // Each process start records a new session start time, formatted with the shared session
        // format.
        rateUsSession.startSessionTime = DateFormats.SESSION_FORMAT.format(startTime);
        Log.i("ObRateUsSessionManager", "startSessionTime changed to: " + rateUsSession.startSessionTime);

        // Increment nbOfAppLaunches
        int nbOfAppLaunches = rateUsSession.preferences.getInt("obrateusdialog_number_of_app_launches", 0) + 1;

        // Save the value to the session manager
        Log.i("ObRateUsSessionManager", "NumberOfAppLaunches changed to: " + nbOfAppLaunches);
        rateUsSession.editor.putInt("obrateusdialog_number_of_app_launches", nbOfAppLaunches);
        // commit writes the new count synchronously before startup continues.
        rateUsSession.editor.commit();

        Context notificationContext = getApplicationContext();
        NotificationStatusChecker status = new NotificationStatusChecker(notificationContext);
        // The current notification permission state is read and stored on every launch, so
        // "open_notification" always reflects this launch rather than the first one.
        boolean pushNotStatus = status.areNotificationsEnabled();
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.editor.putBoolean("open_notification", pushNotStatus);
        appPreferences.editor.commit();
        AppStartState startState = AppStartState.getInstance();
        // This flag is set only as the last step, after every earlier setup step in onCreate has
        // run.
        startState.initialized = true;

    }

    /**
     * Asks the consent SDK for a consent information update. It returns without a request if
     * either the ad manager's context or the given activity is not alive. A shared callback object
     * receives the result through separate success and failure listeners.
     */
    private void requestUMPConsentForm(Activity activity, AdManager adManager) {
        AppLogger.log("NA", "requestUMPConsentForm:  --> ");

        if (ActivityUtils.isAlive(adManager.context) == false) {
            AppLogger.log("NA", "requestUMPConsentForm: context getting null --> ");
            return;
        }
        if (ActivityUtils.isAlive(activity) == false) {
            AppLogger.log("NA", "requestUMPConsentForm: activity getting null --> ");
            return;
        }

        ConsentInfoHolder consentManager = ConsentInfoHolder.getInstance(adManager.context);
        Context context = adManager.context;
        // The same callback instance is wrapped by both the success and the failure listener, so
        // either outcome reaches the ad manager through it.
        TaggedHolder consentCallback = new TaggedHolder(adManager, 20);

        AppLogger.log("GoogleMobileAdsConsentM", " ** requestConsentForm:  --> ");

        // These checks repeat the earlier ones right before the request is built.
        if (ActivityUtils.isAlive(activity) == false) {
            AppLogger.log("GoogleMobileAdsConsentM", "requestConsentForm: activity getting null --> ");
            return;
        }
        if (ActivityUtils.isAlive(context) == false) {
            AppLogger.log("GoogleMobileAdsConsentM", "requestConsentForm: context getting null --> ");
            return;
        }

        // The request parameters are built from the ad manager's context, not from the activity.
        ConsentRequestParameters params = ConsentInfoHolder.buildRequestParameters(context);
        ConsentUpdateSuccessListener successListener = new ConsentUpdateSuccessListener(consentCallback);

        ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener(consentCallback);

        // The update is asynchronous, and its outcome arrives only through the two listeners.
        consentManager.consentInformation.requestConsentInfoUpdate(activity, params, successListener, failureListener);

    }

    /**
     * This native getter and those below are resolved from the library loaded in the static
     * initializer, which always runs before onCreate calls them.
     */
    public native String getServiceName();

    public native String getBaseUrl();

    public native String getBucketName();

    public native String getAdvBaseUrl();

    public native String getTutorialVideoUrl();

    public native String getImageBucketName();

    public native String getFontBucketName();

}
