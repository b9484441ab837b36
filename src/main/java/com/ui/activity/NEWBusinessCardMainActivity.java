/*
 * Home screen of the card maker. It lists the user's saved designs in a horizontal strip, shows
 * the cached category list, a paged promo slider and a banner, and sends taps on to the editor,
 * the catalog or fragment screens. A tap that leaves the screen sets the static nextAction first.
 * openCardOrAd then either calls openNextScreen at once for purchasers or shows an interstitial,
 * and that ad's close or not-loaded callback calls openNextScreen. Purchase state lives in
 * AppPreferences: the billing callbacks save, restore or clear it, and onResume, onPause and
 * setupAdSlider read it to hide ads. onCreate has to run first, because it finds the views and
 * builds the repositories and adapters that onResume later refreshes.
 */
package com.ui.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.rd.PageIndicatorView;
import com.ui.view.MyCardViewNew;
import com.ui.view.MyViewPager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import launch.init.AppInitializer;

import startup.process.ProcessInitializer;

import unnamed.AdCallback;
import unnamed.AdEvent;
import unnamed.AdManager;
import unnamed.AdPosition;
import unnamed.AdvertiseCardAdapter;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogHandle;
import unnamed.AnalyticsLogger;
import unnamed.AppBarOffsetListener;
import unnamed.AppLogger;
import unnamed.AppPreferences;
import unnamed.AppPromoManager;
import unnamed.AppUtils;
import unnamed.ActivityClickListener;
import unnamed.BaseActivity;
import unnamed.BillingCallbacks;
import unnamed.BillingFailure;
import unnamed.BillingManager;
import unnamed.CardAdapter;
import unnamed.CardDesign;
import unnamed.CardRepository;
import unnamed.CatalogSyncer;
import unnamed.CategoryAdapter;
import unnamed.CategoryResponse;
import unnamed.CheckChangeListener;
import unnamed.ConfirmDialog;
import unnamed.ConsentFailureListener;
import unnamed.ConsentFormCallback;
import unnamed.ConsentSuccessListener;
import unnamed.ContextChecker;
import unnamed.DelayedTask;
import unnamed.DialogActionListener;
import unnamed.DialogAnimation;
import unnamed.DialogPresenter;
import unnamed.DrawableLoader;
import unnamed.FontManager;
import unnamed.GoogleMobileAdsConsentManager;
import unnamed.GsonProvider;
import unnamed.ImageLoader;
import unnamed.IndicatorAnimation;
import unnamed.NotificationPermissionListener;
import unnamed.ObjectHolder;
import unnamed.PermissionErrorListener;
import unnamed.ProductDetailsInfo;
import unnamed.ProductDetailsWrapper;
import unnamed.QueryPurchasesTask;
import unnamed.RateUsDialog;
import unnamed.RecyclerViewHelper;
import unnamed.ReloadListener;
import unnamed.SyncTrigger;

public class NEWBusinessCardMainActivity extends BaseActivity implements View.OnClickListener, AdCallback,
        BillingCallbacks {

    // Values of nextAction, handled in openNextScreen()
    private static final int FOR_MY_DESIGN = 1;
    private static final int CREATE_YOUR_OWN = 2;
    /**
     * openNextScreen reads currentDesign for this action, so currentDesign has to be assigned
     * before nextAction is set to this value.
     */
    private static final int EDIT_SELECTED_DESIGN = 3;
    private static final int OPEN_CATALOG = 4;

    /**
     * Static and nulled in onDestroy, so once any instance of this screen is destroyed it reads
     * null for every instance.
     */
    public static String homeTag = "HomeMainActivity";
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;

    /**
     * Static, so it is shared by all instances and kept across recreation. Its start value 0
     * matches no case in openNextScreen, so nothing opens until a click sets it.
     */
    public static int nextAction = 0;
    /**
     * Owned by this screen and passed by reference to the design adapter in setupMyDesignList.
     * setMyDesigns changes its contents in place and never replaces the list, so the adapter
     * always sees the current items.
     */
    public final ArrayList<CardDesign> myDesigns = new ArrayList<>();
    /**
     * Passed by reference to CategoryAdapter in setupCategoryList; loadCategories clears and
     * refills it and then notifies that adapter.
     */
    public final ArrayList categoryItems = new ArrayList<>();
    /**
     * When true, onResume returns before it re-posts the auto-slide task; onDestroy sets it back
     * to false.
     */
    public boolean resumeBlocked = false;

    public int catalogId = 0;
    public int retryCount = 0;
    public Toolbar toolbar;
    public RecyclerView myDesignList;
    public RecyclerView categoryList;
    public TextView seeAllButton;

    public Context baseContext;

    public ImageView settingsButton;

    public TextView appTitle;
    public CategoryAdapter categoryAdapter;
    public CardAdapter myDesignAdapter;
    public MyCardViewNew advertiseCard;
    public FrameLayout bannerAdView;
    public CardView createButton;

    public MyViewPager advertisePager;

    public RelativeLayout buttonsLayout;
    public CardDesign currentDesign;
    public LinearLayout anchorView;
    public CatalogSyncer loadingController;
    public PageIndicatorView pageIndicator;

    public Handler delayHandler;
    public DelayedTask delayedTask;
    public boolean createClicked;
    public TransitionDrawable toolbarBackground;

    public Gson gson;

    public ProgressDialog progressDialog;
    public FontManager resolverHolder;
    public ImageView moreAppButton;

    public ImageLoader cardHelper;
    public AlertDialogHandle alarmDialog;
    public CardRepository cardRepository;
    public DialogPresenter backDialogPresenter;

    /**
     * Created with the activity and never null. It runs autoSlideTask, and onPause and onDestroy
     * remove that task from it.
     */
    public final Handler handler = new android.os.Handler();
    public DelayedTask autoSlideTask;
    /**
     * 0 until setupAdSlider first posts the slide task, then 1, so later calls of setupAdSlider do
     * not post it again; onDestroy resets it to 0.
     */
    public int autoSlideStarted = 0;
    /**
     * Set by the first back press when the rate dialog is not shown; while it is true the next
     * back press exits the process.
     */
    public boolean backPressedOnce = false;

    public String appName = "CardMaker";
    /**
     * These five ids are read from string resources in onCreate. isSubscriptionActive picks the
     * length of the plan by comparing a product id with them.
     */
    public String adFreePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthPurchaseId = "";
    public String twelveMonthPurchaseId = "";
    /**
     * The four lists of older product ids, filled from array resources in onCreate. Ids in them
     * get the same plan lengths as the active weekly, monthly, six-month and yearly ids.
     */
    public final ArrayList<String> inactiveTwelveIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public AppBarLayout appBar;
    /**
     * The purchase flag as seen on the last onResume. A change between resumes makes onResume
     * redraw the category list.
     */
    public boolean wasSubscribed = false;

    /**
     * Loaded once on the first resume from the newest re-edit row; it decides whether the
     * "continue editing" dialog shows.
     */
    public CardDesign lastEditedDesign = null;
    public AnalyticsLogger screenTracker;
    /**
     * Together with syncStarted, this limits one-time onResume work to the first resume of each
     * activity instance.
     */
    public boolean firstResume = true;
    public boolean syncStarted = false;
    public boolean actionPending = false;

    /**
     * Marks the app as purchased and stores the Purchase as JSON so onQueryPurchasesFailed can
     * read it back later. The shared GsonProvider instance is created lazily with the same
     * settings that getGson uses.
     */
    public static void saveActivePurchase(Purchase purchase) {
        AppPreferences.getInstance().setPurchased(true);
        AppPreferences preferences = AppPreferences.getInstance();
        if (GsonProvider.gson == null) {
            GsonProvider.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        preferences.setPurchaseJson(GsonProvider.gson.toJson(purchase, Purchase.class));
        AppPreferences.updatePurchaseState(true);
    }

    /**
     * Reverses saveActivePurchase: it empties the stored JSON and sets the purchased flag to
     * false, both in the preferences and through updatePurchaseState.
     */
    public static void clearPurchase() {
        AppPreferences.getInstance().setPurchaseJson("");
        AppPreferences.getInstance().setPurchased(false);
        AppPreferences.updatePurchaseState(false);
    }

    /**
     * Static helper that takes the activity as a parameter. It anchors the message to the settings
     * button inside anchorView, so both views must already be bound by onCreate.
     */
    public static void showSampleImage(NEWBusinessCardMainActivity _this, String sampleImg) {
        try {
            // Returns quietly when the views are not bound yet, the activity is no longer usable,
            // or there is no image path. Any error thrown while showing the message is caught and
            // printed.
            if (_this.settingsButton == null || _this.anchorView == null
                    || !AppUtils.isContextValid(_this) || sampleImg == null
                    || sampleImg.isEmpty()) {
                return;
            }
            AppUtils.showAnchorMessage(_this, _this.settingsButton, _this.anchorView, sampleImg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error view when no categories are loaded and the list when there are some, and
     * always hides the spinner. Nothing changes if any of the three views is still null, for
     * example when onCreate failed part way.
     */
    public final void updateCategoryVisibility() {
        if (this.categoryItems == null || categoryItems.size() == 0) {
            if (this.errorView != null && this.errorProgressBar != null
                    && this.categoryList != null) {
                this.errorView.setVisibility(View.VISIBLE);
                this.errorProgressBar.setVisibility(View.GONE);
                this.categoryList.setVisibility(View.GONE);
            }
        } else if (this.errorView != null && this.errorProgressBar != null
                && this.categoryList != null) {
            this.errorView.setVisibility(View.GONE);
            this.errorProgressBar.setVisibility(View.GONE);
            this.categoryList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the screen chosen by nextAction. Purchasers go straight through; everyone else gets an
     * interstitial for CARD_CLICK with this activity as callback, so onAdClosed or
     * notLoadedYetGoAhead finish the navigation. When baseContext is not valid, nothing happens at
     * all.
     */
    public final void openCardOrAd() {
        if (AppPreferences.getInstance().isPurchased()) {
            this.openNextScreen();
        } else if (AppUtils.isContextValid(baseContext)) {
            AdManager cH = AdManager
                    .getInstance();
            cH.showInterstitialAd(this, this,
                    AdEvent.CARD_CLICK, true);
        }
    }

    /**
     * Keeps the raw base context that openCardOrAd checks before it asks for an ad.
     */
    @Override
    public final void attachBaseContext(Context base) {
        this.baseContext = base;
        super.attachBaseContext(base);
    }

    /**
     * Left empty: a failed ad load triggers no action on this screen.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

    }

    /** The "see more" tile of My Designs: runs the action chosen in nextAction. */
    public final void startNewCard() {
        this.openNextScreen();
    }

    /**
     * Central dispatch for nextAction. Values 1 and 2 open BaseFragmentActivity with fragment
     * codes 10 and 2; value 3 opens the editor for currentDesign; value 4 opens the catalog. Any
     * other value, including the initial 0, does nothing.
     */
    public final void openNextScreen() {
        switch (nextAction) {
            case FOR_MY_DESIGN:
                Intent intent = new Intent(this, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 10);
                this.startActivity(intent);
                break;
            case EDIT_SELECTED_DESIGN:
                // A design with a saved re-edit id goes through reEditDesign, which also adds the
                // is_come_from_my_design extra.
                if (this.currentDesign.getReEdit_Id() != null) {
                    reEditDesign(this.currentDesign);
                } else {
                    if (this.currentDesign != null) {
                        // Offline designs, where getIsOffline is 1, are passed as full JSON with
                        // server id 0. The re-edit id is sent when present and -1 otherwise.
                        if (this.currentDesign.getIsOffline().intValue() == 1) {
                            this.openEditor(1, 0,
                                    this.getGson().toJson(
                                            this.currentDesign,
                                            CardDesign.class),
                                    this.currentDesign.getSampleImg(),
                                    this.currentDesign.getWidth(),
                                    this.currentDesign.getHeight(),
                                    this.currentDesign.getReEdit_Id() != null ?
                                            this.currentDesign.getReEdit_Id() : -1);
                        } else {
                            // An online design that already has a saved copy, with a re-edit id
                            // other than -1, is also passed as full JSON so the editor reopens the
                            // saved copy.
                            if (this.currentDesign.getReEdit_Id() != null && this.currentDesign.getReEdit_Id() != -1) {
                                this.openEditor(0, 0,
                                        this.getGson().toJson(
                                                this.currentDesign,
                                                CardDesign.class),
                                        this.currentDesign.getSampleImg(),
                                        this.currentDesign.getWidth(),
                                        this.currentDesign.getHeight(),
                                        this.currentDesign.getReEdit_Id());

                            } else {
                                // An online design with no saved copy is sent only by its server
                                // json id, with empty card data and re-edit id -1, which leaves
                                // the loading of the design to the editor.
                                this.openEditor(0,
                                        this.currentDesign.getJsonId(), "",
                                        this.currentDesign.getSampleImg(),
                                        this.currentDesign.getWidth(),
                                        this.currentDesign.getHeight(), -1);
                            }
                        }
                    }
                }
                break;
            case CREATE_YOUR_OWN:
                intent = new Intent(this, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                this.startActivity(intent);
                break;
            // openCatalog does nothing unless catalogId is above 0.
            case OPEN_CATALOG:
                this.openCatalog();
            default:
                break;
        }
    }

    /**
     * Asks once for exact-alarm access. This only happens on Android 12 (API 31) and newer, where
     * canScheduleExactAlarms exists.
     */
    public final void showAlarmPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (AppUtils.isContextValid(this)) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // The dialog shows only while exact alarms are still not permitted and the
                // "is_alarm_permission_dialog_show" flag is false. That flag is read here but not
                // written in this code.
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()
                        && !AppPreferences.getInstance().preferences.getBoolean("is_alarm_permission_dialog_show", false)) {
                    // Prevents a second copy of the dialog while one is already on screen.
                    if (this.alarmDialog == null || !this.alarmDialog.isShowing()) {
                        if (AppUtils.isContextValid(this)) {
                            if (!this.isFinishing()) {
                                LayoutInflater factory = LayoutInflater.from(this);
                                final View view = factory.inflate(R.layout.dialog_alarm_permission, null);
                                final TextView txtViewRE_Yes = (TextView) view.findViewById(R.id.txtViewRE_Yes);
                                final TextView txtViewRE_No = (TextView) view.findViewById(R.id.txtViewRE_No);
                                final ImageView imgViewRE_close = (ImageView) view.findViewById(R.id.imageViewRE_close);
                                AppCompatCheckBox checkboxRE = (AppCompatCheckBox) view.findViewById(R.id.checkboxRE);
                                // The transparent window background set below lets the inflated
                                // layout draw its own shape. Turning off cancel-on-outside-touch
                                // means the dialog is closed only through its own controls.
                                AlertDialogBuilder alertBuilder = new AlertDialogBuilder(NEWBusinessCardMainActivity.this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                alertBuilder.setView(view);
                                this.alarmDialog = alertBuilder.create();
                                if (this.alarmDialog.getWindow() != null) {
                                    this.alarmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                if (this.alarmDialog != null) {
                                    this.alarmDialog.setCanceledOnTouchOutside(false);
                                }
                                // The yes, no and close controls each get an ActivityClickListener
                                // with codes 0, 1 and 2, and the checkbox gets its own listener
                                // with code 0.
                                checkboxRE.setOnCheckedChangeListener(new CheckChangeListener(0));
                                txtViewRE_No.setOnClickListener(new ActivityClickListener(this, 1));
                                imgViewRE_close.setOnClickListener(new ActivityClickListener(this, 2));
                                txtViewRE_Yes.setOnClickListener(new ActivityClickListener(this, 0));
                                if (this.alarmDialog != null) {
                                    this.alarmDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds myDesigns in place from the repository list. A sentinel CardDesign(-1) goes first
     * and a CardDesign(-2) goes last, and the real designs sit between them.
     */
    public final void setMyDesigns(final ArrayList<CardDesign> designs) {
        designs.size();
        final ArrayList<CardDesign> cards = new ArrayList<>();
        for (final CardDesign designJsonVo : designs) {
            if (designJsonVo.getSampleImg() != null
                    && !designJsonVo.getSampleImg().isEmpty()
                    && !(new File(
                    designJsonVo.getSampleImg()
                            .replace("file://", "")))
                    .exists()) {
                designJsonVo.setPreviewOriginall(false);
            } else if (designJsonVo.getSampleImg() == null
                    || designJsonVo.getSampleImg().isEmpty()) {
                designJsonVo.setPreviewOriginall(false);
            }
            cards.add(designJsonVo);
        }
        // Clearing and refilling keeps the same list object that the adapter holds, so
        // notifyDataSetChanged is enough to redraw it.
        this.myDesigns.clear();
        this.myDesigns.add(new CardDesign(-1));
        this.myDesigns.addAll(cards);
        this.myDesigns.add(new CardDesign(-2));
        if (myDesignAdapter != null) {
            myDesignAdapter.notifyDataSetChanged();
        }
        this.myDesigns.size();
        // More than the two sentinels means at least one real design. For example, 0 saved designs
        // give size 2, so the create button shows and the list hides; 3 designs give size 5, so
        // the list and "see all" show.
        if (this.myDesigns.size() > 2) {
            if (this.createButton != null && this.seeAllButton != null && this.myDesignList != null) {
                this.createButton.setVisibility(View.GONE);
                this.seeAllButton.setVisibility(View.VISIBLE);
                this.myDesignList.setVisibility(View.VISIBLE);
            }

        } else {
            if (this.createButton != null && this.seeAllButton != null && this.myDesignList != null) {
                this.createButton.setVisibility(View.VISIBLE);
                this.seeAllButton.setVisibility(View.GONE);
                this.myDesignList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void hideProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Fills the promo pager from a copy of the promo list. For non-purchasers it also starts
     * auto-sliding after 5000 ms. An empty promo list hides the whole promo card.
     */
    public final void setupAdSlider() {
        final ArrayList vos = new ArrayList<>(
                AppPromoManager.getInstance().getAdvertiseList());
        if (vos.size() > 0) {
            final AdvertiseCardAdapter advertiseCardFragmentAdapter = new AdvertiseCardAdapter(this,
            vos, new ImageLoader(this), 0);
            this.advertisePager.setAdapter(advertiseCardFragmentAdapter);
            this.advertisePager.getChildCount();

            try {
                if (!AppPreferences.getInstance().isPurchased()) {
                    // When a slide task already exists nothing new is posted; onResume re-posts
                    // that existing task.
                    if ((this.handler != null)
                            && (this.autoSlideTask != null)) {
                    } else {
                        this.autoSlideTask = new DelayedTask(this, 0);
                        // autoSlideStarted makes sure the first delayed post happens only once,
                        // even if setupAdSlider runs again.
                        if (this.autoSlideStarted == 0) {
                            this.handler.postDelayed(
                                    this.autoSlideTask,
                                    5000L);
                            this.autoSlideStarted = 1;
                        }
                    }
                } else {
                    this.hideAds();
                }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
            // The indicator is attached to the pager only after the pager has its adapter, so it
            // can read the page count; it uses the SCALE animation.
            if ((this.pageIndicator != null)
                    && (this.advertisePager != null)) {
                this.pageIndicator.setViewPager(this.advertisePager);
                this.pageIndicator
                        .setAnimationType(IndicatorAnimation.SCALE);
            }
        } else {
            // With no promos at all, the card is hidden rather than left as an empty pager.
            if (this.advertiseCard != null) {
                this.advertiseCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates this activity's Gson on first use, with special float values such as NaN allowed in
     * output. onCreate calls it early so the instance is ready before any design is serialised.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    /**
     * Opens the older main screen for one catalog. An id of 0 or below, the default, opens
     * nothing.
     */
    public final void openCatalog() {
        if (this.catalogId > 0) {
            final Intent intent = new Intent(this, BusinessCardMainActivity.class);
            intent.putExtra("catalog_id", this.catalogId);
            this.startActivity(intent);
        }
    }

    /**
     * Starts EditActivity with the design as JSON or as a server id, the preview path and its
     * size, and the saved re-edit id; -1 means there is no saved copy. Orientation is always 0.
     */
    public final void openEditor(final int isOffline, final int serverId, final String cardData, final String sampleImg,
                            final float width, final float height, final int currentSavedId) {
        if (AppUtils.isContextValid(this)) {
            final Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("orientation",
                    0);
            intent.putExtra("json_obj",
                    cardData);
            intent.putExtra("is_offline",
                    isOffline);
            intent.putExtra("json_id", serverId);
            intent.putExtra("sample_img",
                    sampleImg);
            intent.putExtra("sample_width", width);
            intent.putExtra("sample_height", height);
            intent.putExtra("re_edit_id", currentSavedId);
            this.startActivity(intent);
        }
    }

    /**
     * Chooses among the same three editor cases as openNextScreen: offline JSON, online with a
     * saved copy, or online by server id. All three go through openEditorFromMyDesign. A null
     * design opens nothing.
     */
    public final void reEditDesign(final CardDesign designJsonVo) {
        if (designJsonVo != null) {
            if (designJsonVo.getIsOffline().intValue() == 1) {
                this.openEditorFromMyDesign(1, 0, this.getGson()
                      .toJson(designJsonVo, CardDesign.class),
                      designJsonVo.getSampleImg(), designJsonVo.getWidth(),
                      designJsonVo.getHeight(), designJsonVo.getReEdit_Id() != null ?
                              designJsonVo.getReEdit_Id() : -1);
            } else {
                if(designJsonVo.getReEdit_Id() != null && designJsonVo.getReEdit_Id() != -1) {
                    this.openEditorFromMyDesign(0, 0, this.getGson()
                                    .toJson(designJsonVo, CardDesign.class),
                            designJsonVo.getSampleImg(), designJsonVo.getWidth(),
                            designJsonVo.getHeight(), designJsonVo.getReEdit_Id());
                }else {
                    this.openEditorFromMyDesign(0, designJsonVo.getJsonId(), "",
                            designJsonVo.getSampleImg(), designJsonVo.getWidth(),
                            designJsonVo.getHeight(), -1);
                }
            }
        }
    }

    /**
     * Runs when no interstitial was ready to show, so the user still reaches the screen chosen by
     * nextAction.
     */
    @Override
    public final void notLoadedYetGoAhead() {
        NEWBusinessCardMainActivity.this
                .openNextScreen();
    }

    /**
     * Same extras as openEditor, plus is_come_from_my_design set to true, so the editor can tell
     * that it was opened from a saved design.
     */
    public final void openEditorFromMyDesign(final int isOffline, final int serverId, final String cardData,
                                        final String sampleImg, final float width, final float height, final int currentSavedId) {
        if (AppUtils.isContextValid(this)) {
            final Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("orientation",
                    0);
            intent.putExtra("json_obj",
                    cardData);
            intent.putExtra("is_offline",
                    isOffline);
            intent.putExtra("json_id", serverId);
            intent.putExtra("sample_img",
                    sampleImg);
            intent.putExtra("sample_width", width);
            intent.putExtra("sample_height", height);
            intent.putExtra("re_edit_id", currentSavedId);
            intent.putExtra("is_come_from_my_design", true);
            this.startActivity(intent);
        }
    }

    /**
     * Finishes the navigation that openCardOrAd deferred until the interstitial was closed.
     */
    @Override
    public final void onAdClosed() {
        this.openNextScreen();
    }


    /**
     * A first back press tries to show the rate dialog and stops there if it appears. If it does
     * not appear, the press sets backPressedOnce, shows a toast and posts DelayedTask code 1 after
     * 2000 ms. A back press while the flag is set exits.
     */
    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes the activity, and System.exit(0) then ends the whole
        // process, not just this screen.
        if (this.backPressedOnce) {
            super.onBackPressed();
            {
                System.exit(0);
            }
            return;
        }

        try {
            if (AppUtils.isContextValid(this)) {
                // The rate dialog is set up with the app logo, the app name and the store page of
                // this package; the result goes to DialogActionListener.
                final RateUsDialog rateUsDialogHandle =
                        new RateUsDialog(NEWBusinessCardMainActivity.this);
                rateUsDialogHandle.icon = DrawableLoader.getDrawable(NEWBusinessCardMainActivity.this,
                        R.drawable.edited_logo);
                rateUsDialogHandle.ratingAction = NEWBusinessCardMainActivity.this
                        .getString(R.string.app_name);
                rateUsDialogHandle.ratedFlag = false;
                rateUsDialogHandle.shownFlag = false;
                rateUsDialogHandle.marketUrl = "http://play.google.com/store/apps/details?id="
                        + this.getPackageName();
                rateUsDialogHandle.listener = new DialogActionListener(this);
                this.backDialogPresenter = new DialogPresenter(rateUsDialogHandle.activity,
                        rateUsDialogHandle);
                // When the presenter can show the dialog, the back press ends here without setting
                // backPressedOnce, so the next press goes through this path again.
                if (this.backDialogPresenter.isReadyToShow()) {
                    this.backDialogPresenter.show(DialogAnimation.LOTTIE);
                    return;
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }

        // Reached when the rate dialog could not be shown or an error was caught above.
        this.backPressedOnce = true;
        Toast.makeText(NEWBusinessCardMainActivity.this,
                "press back again to exit app !",
                Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new DelayedTask(this, 1),
                2000);
    }

    /**
     * Logs the failure under HOME_SCREEN only when a description is present; empty or null text is
     * dropped.
     */
    @Override
    public final void onBillingClientRetryFailed(String purchasesType, BillingFailure type, SyncTrigger trigger) {
        if (purchasesType != null && !purchasesType.isEmpty()) {
            purchasesType = purchasesType + "> onBillingClientRetryFailed() \n";
            AppUtils.logError(this, "HOME_SCREEN", purchasesType);
        }
    }

    /**
     * Handles the five home controls. The create button sets nextAction and may go through an
     * interstitial, while settings and "see all" open their fragments directly.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnSetting:
                Intent intent = new Intent(this, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                this.startActivity(intent);
                break;
            case R.id.btnCreateYourOwn:
                // createClicked blocks repeat taps; DelayedTask code 2 is posted after 500 ms and
                // is also removed in onDestroy.
                if (!this.createClicked) {
                    this.createClicked = true;
                    if (this.delayHandler != null && this.delayedTask != null) {
                        this.delayHandler.postDelayed(this.delayedTask, 500);
                    }
                    NEWBusinessCardMainActivity.nextAction = CREATE_YOUR_OWN;
                    this.openCardOrAd();
                }
                break;
            case R.id.btnMoreApp:
                AppPromoManager.getInstance().showMoreApps(this);
                break;
            case R.id.btnSeeAllMyDesign:
                // nextAction is set here even though the screen opens directly, because the same
                // fragment code 10 is used by openNextScreen for this value.
                NEWBusinessCardMainActivity.nextAction = FOR_MY_DESIGN;
                intent = new Intent(this, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 10);
                this.startActivity(intent);
                break;
            // A tap on the error view starts a new category sync and shows the spinner.
            case R.id.errorView:
                showErrorState(true);
                break;
        }
    }

    /**
     * Sets up the home screen. The process and app initializers run before super.onCreate. After
     * that it loads the product ids, asks for ad consent, binds the views and lists, starts ads
     * for non-purchasers and, once, asks for notification permission.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        ProcessInitializer.process(this);

        AppInitializer.initialize(this);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_new);

        this.getGson();


        // The active ids are read before anything else that uses isSubscriptionActive, since those
        // checks compare against these fields.
        adFreePurchaseId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthPurchaseId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthPurchaseId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        // Each inactive-id array has its own try block, so a missing or failing array leaves only
        // that list empty and the other lists still load.
        try {
            inactiveTwelveIds.clear();
            inactiveTwelveIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            inactiveSixIds.clear();
            inactiveSixIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_SIX_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            inactiveMonthlyIds.clear();
            inactiveMonthlyIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            inactiveWeeklyIds.clear();
            inactiveWeeklyIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.appName = this
                .getString(R.string.app_name);

        // Request the UMP consent information and show the consent form if needed
        final AdManager adManager = AdManager.getInstance();
        AppLogger.logInfo("NA", " launchUMPConsentForm : ");
        AppLogger.logDebug("NA", "Has purchased pro? " + AdManager.getInstance().isProPurchased());
        // The ad manager's context and this activity are checked twice each before the consent
        // request; any failed check only logs and skips consent for this launch.
        if (!ContextChecker.isAvailable(adManager.context)) {
            AppLogger.logInfo("NA", "launchUMPConsentForm: context getting null --> ");
        } else if (!ContextChecker.isAvailable(this)) {
            AppLogger.logInfo("NA", "launchUMPConsentForm: Activity getting null --> ");
        } else {
            AppLogger.logInfo("NA", "launchUMPConsentForm: above 21 --> ");
            if (!ContextChecker.isAvailable(adManager.context)) {
                AppLogger.logInfo("NA", "showUMPConsentForm: context getting null --> ");
            } else if (!ContextChecker.isAvailable(this)) {
                AppLogger.logInfo("NA", "showUMPConsentForm: Activity getting null --> ");
            } else {
                final GoogleMobileAdsConsentManager consentManager =
                        GoogleMobileAdsConsentManager.getInstance(adManager.context);
                final Context adContext = adManager.context;
                final ConsentFormCallback consentCallback = new ConsentFormCallback(adManager, 20);
                AppLogger.logInfo("GoogleMobileAdsConsentM", " ** showConsentForm:  --> ");
                if (!ContextChecker.isAvailable(this)) {
                    AppLogger.logInfo("GoogleMobileAdsConsentM", "showConsentForm: activity getting null --> ");
                } else if (!ContextChecker.isAvailable(adContext)) {
                    AppLogger.logInfo("GoogleMobileAdsConsentM", "showConsentForm: context getting null --> ");
                } else {
                    // The consent info update is asynchronous. Its success listener gets the
                    // consent manager, this activity and the shared callback, so it can go on to
                    // the form; the failure listener gets only the callback.
                    final ConsentRequestParameters parameters =
                            GoogleMobileAdsConsentManager.getConsentRequestParameters(adContext);
                    final ConsentSuccessListener successListener =
                            new ConsentSuccessListener(consentManager, this, consentCallback);
                    final ConsentFailureListener failureListener = new ConsentFailureListener(consentCallback);
                    consentManager.consentInformation.requestConsentInfoUpdate(this, parameters,
                            successListener, failureListener);
                }
            }
        }
        // The rest of the setup sits in one try block, so an exception stops binding the remaining
        // views. Later methods null-check many of these fields for that reason.
        try {
            this.cardRepository = new CardRepository(this);
            this.loadingController = new CatalogSyncer(this);
            this.cardHelper = new ImageLoader(this);
            final FontManager fontManager = new FontManager();
            fontManager.contentResolver = this
                    .getContentResolver();
            this.resolverHolder = fontManager;
            this.screenTracker = new AnalyticsLogger(
                    this);
            this.delayHandler = new Handler();
            this.delayedTask = new DelayedTask(this, 2);

            final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
            this.appBar = findViewById(R.id.appBarLayout);
            this.advertisePager = findViewById(R.id.pagerAdvertise);

            this.pageIndicator = findViewById(R.id.advertiseIndicator);
            this.moreAppButton = findViewById(R.id.btnMoreApp);
            this.settingsButton = findViewById(R.id.btnSetting);
            this.buttonsLayout = findViewById(R.id.layBtns);
            this.appTitle = findViewById(R.id.txtAppTitle);
            this.anchorView = findViewById(R.id.anchorView);
            this.advertiseCard = findViewById(R.id.layAdvertisePager);
            // The promo card keeps a 2.048 aspect ratio, which equals 1024 divided by 500.
            this.advertiseCard.setAspectRatio(2.048F, 1024,
                    500);
            this.bannerAdView = findViewById(R.id.bannerAdView);
            this.toolbar = findViewById(R.id.toolbar);
            // The toolbar background must be a TransitionDrawable; any other drawable fails this
            // cast, and the surrounding catch ends the remaining setup.
            this.toolbarBackground = (TransitionDrawable) this.toolbar.getBackground();

            // Only non-purchasers get a banner at the top and a preloaded CARD_CLICK interstitial,
            // so openCardOrAd has an ad ready.
            if (!AppPreferences.getInstance().isPurchased()) {
                if (this.bannerAdView != null) {
                    AdManager
                            .getInstance().loadAdaptiveBannerAd(
                                    this.bannerAdView, this,
                                    AdPosition.TOP);
                }
                if (AdManager
                        .getInstance() != null) {
                    AdManager
                            .getInstance().requestNewInterstitialAd(
                                    AdEvent.CARD_CLICK);
                }
            }

            // AppBarOffsetListener is called as the app bar collapses and expands.
            this.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
            this.seeAllButton = findViewById(R.id.btnSeeAllMyDesign);
            this.myDesignList = findViewById(R.id.listAllMyDesign);
            this.createButton = findViewById(R.id.btnCreateYourOwn);
            RecyclerViewHelper.setNestedScrollingEnabled(this.myDesignList, false);
            // The design list is set up before any data arrives; onResume fills it through
            // setMyDesigns.
            this.setupMyDesignList();

            this.categoryList = findViewById(R.id.listAllCategory);
            this.categoryList.setNestedScrollingEnabled(false);
            this.errorView = findViewById(R.id.errorView);
            this.errorProgressBar = findViewById(R.id.errorProgressBar);
            final TextView labelError = findViewById(R.id.labelError);
            labelError.setText(String.format(this.getString(R.string.err_error_list), this.getString(R.string.app_name)));
            // setupCategoryList loads the cached categories right away, so errorView and
            // errorProgressBar have to be bound before this call.
            this.setupCategoryList();
            this.advertisePager.setClipChildren(false);

            // The promo slider is built only for non-purchasers; purchasers keep an empty pager.
            if (!AppPreferences.getInstance()
                    .isPurchased()) {
                this.setupAdSlider();
            }
            this.moreAppButton.setOnClickListener(this);
            this.settingsButton.setOnClickListener(this);

            this.seeAllButton.setOnClickListener(this);
            this.createButton.setOnClickListener(this);
            this.errorView.setOnClickListener(this);
            // Runs a pulsing animation on the more-apps button with repeat -1, so it repeats
            // without end; a failure here is caught so the lines after it still run.
            try {
                YoYo.with(Techniques.Pulse)
                        .duration(700).repeat(-1)
                        .playOn(this.moreAppButton);
            } catch (final Throwable e) {
                e.printStackTrace();
            }

            this.appName = this
                    .getString(R.string.app_name);
            // Starts a category sync without showing the spinner, so fresh data can replace the
            // cached list.
            this.showErrorState(false);
        } catch (final Throwable e) {
            e.printStackTrace();
        }

        // The asked flag is written and committed before the request, so POST_NOTIFICATIONS is
        // asked for at most once, and only on Android 13 (API 33) and newer, where that permission
        // exists.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_notification_permission_asked", false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final AppPreferences preferences = AppPreferences.getInstance();
            preferences.editor.putBoolean("is_notification_permission_asked", true);
            preferences.editor.commit();
            if (AppUtils.isContextValid(this)) {
                final ArrayList<String> permissionErrorMessages = new ArrayList<>();
                permissionErrorMessages.add("android.permission.POST_NOTIFICATIONS");
                Dexter.withContext(this).withPermissions(permissionErrorMessages)
                        .withListener(new NotificationPermissionListener(this, this))
                        .withErrorListener(new PermissionErrorListener(2))
                        .onSameThread()
                        .check();
            }
        }

    }


    /**
     * Tears down shared billing state and releases views and timers. BillingManager is a
     * singleton, so its observer, setup flag and retry delay are reset here before the connection
     * is ended.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Pending billing tasks are cancelled before endConnection, so none of them runs against a
        // closed client.
        BillingManager.getInstance().cancelPendingTasks();
        BillingManager.getInstance().billingObserver = null;
        BillingManager.getInstance().isSetUpComplete = false;
        BillingManager.getInstance().skipSuccessfulPurchase = false;
        BillingManager.getInstance().incrementalDelay = 1000L;
        BillingManager.getInstance().endConnection();

        // Removing the pager adapter releases the promo pages.
        if (this.advertisePager != null) {
            this.advertisePager.setAdapter(null);
            this.advertisePager = null;
        }
        if (this.pageIndicator != null) {
            this.pageIndicator = null;
        }
        if (this.moreAppButton != null) {
            this.moreAppButton = null;
        }
        if (this.settingsButton != null) {
            this.settingsButton.setOnClickListener(null);
            this.settingsButton = null;
        }
        if (this.buttonsLayout != null) {
            this.buttonsLayout.removeAllViews();
            this.buttonsLayout = null;
        }
        if (this.advertiseCard != null) {
            this.advertiseCard.removeAllViews();
            this.advertiseCard = null;
        }
        if (this.toolbar != null) {
            this.toolbar.removeAllViews();
            this.toolbar = null;
        }
        if (this.toolbarBackground != null) {
            this.toolbarBackground = null;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (AdManager
                .getInstance() != null) {
            AdManager
                    .getInstance().cancelTimer();
        }
        if (this.bannerAdView != null) {
            this.bannerAdView = null;
        }
        // This static field is not restored by a later onCreate.
        if (NEWBusinessCardMainActivity.homeTag != null) {
            NEWBusinessCardMainActivity.homeTag = null;
        }
        if (this.resumeBlocked) {
            this.resumeBlocked = false;
        }
        if (this.retryCount != 0) {
            this.retryCount = 0;
        }
        // Stops auto-sliding so the task is not run for a destroyed activity.
        if (this.handler != null && this.autoSlideTask != null) {
            this.handler.removeCallbacks(this.autoSlideTask);
        }

        if (this.delayHandler != null && this.delayedTask != null) {
            this.delayHandler.removeCallbacks(this.delayedTask);
            this.delayHandler = null;
            this.delayedTask = null;
        }
        if (this.autoSlideStarted != 0) {
            this.autoSlideStarted = 0;
        }
        if (this.cardRepository != null) {
            this.cardRepository = null;
        }
        if (this.resolverHolder != null) {
            this.resolverHolder = null;
        }
        if (this.lastEditedDesign != null) {
            this.lastEditedDesign = null;
        }

    }

    /**
     * Pauses the ad timer and stops auto-sliding while the screen is hidden; onResume restarts
     * both.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (AdManager
                    .getInstance() != null) {
                AdManager
                        .getInstance().pauseTimer();
            }


            // Hides ads here too, so a purchase completed while the screen was visible is already
            // reflected when it comes back.
            if (AppPreferences.getInstance()
                    .isPurchased()) {
                this.hideAds();
            }
            if ((this.handler != null) && (this.autoSlideTask != null)) {
                this.handler.removeCallbacks(this.autoSlideTask);
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like onBillingClientRetryFailed, this only logs when a description is present.
     */
    @Override
    public final void onProductDetailsFailed(ProductDetailsInfo type, String purchasesType, SyncTrigger trigger) {
        if (purchasesType != null && !purchasesType.isEmpty()) {
            purchasesType = purchasesType + "> onProductDetailsFailed() \n";
            AppUtils.logError(this, "HOME_SCREEN", purchasesType);
        }
    }

    /**
     * Passes the product details on to BillingManager.handleProductDetails together with the
     * subscription flag and the trigger.
     */
    @Override
    public final void onProductDetailsResponse(List<ProductDetailsWrapper> productDetails, SyncTrigger trigger, boolean isActiveSubs) {

        productDetails.size();


        BillingManager.getInstance().handleProductDetails(isActiveSubs, trigger);
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String message, SyncTrigger trigger) {

    }

    /**
     * Records a report of the failed purchase query to Crashlytics and then adjusts the stored
     * purchase state according to the error code. Only codes 3 and 7 change that state.
     */
    @Override
    public final void onQueryPurchasesFailed(int errorCode, String purchasesType, int failureSource, SyncTrigger trigger) {
        // failureSource chooses the labels: 0 gives the connection and onPurchasesUpdated texts, 1
        // gives the queryPurchasesAsync texts, and any other value leaves all three labels empty.
        purchasesType = AppUtils.buildErrorReport("InAppBilling", failureSource != 0 ?
                (failureSource != 1 ? "" : "queryPurchasesAsync ") : "establishConnection ",
                failureSource != 0 ? (failureSource != 1 ? "" : "onQueryPurchasesResponse()") : "onPurchasesUpdated()",
                failureSource != 0 ? (failureSource != 1 ? "" : "Error occurred while QueryPurchase failed.") : "Error occurred while BillingClient establish OR Purchase flow lunch failed.",
                errorCode,
                this.appName, purchasesType);
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(purchasesType));
        }
        // Error code 7 marks the app as purchased. Error code 3 re-checks a stored purchase
        // locally, and only when the app is currently marked as purchased.
        if (errorCode != 3) {
            if (errorCode == 7) {
                AppPreferences.getInstance().setPurchased(true);
                AppPreferences.updatePurchaseState(true);
            }
        } else if (AppPreferences.getInstance()
                .isPurchased()) {

            // The saved purchase JSON is parsed back into a Purchase. No saved JSON, or a parse
            // error, leaves purchase null, and that leads to clearPurchase below.
            Purchase purchase = null;
            if (AppPreferences.getInstance().getPurchaseJson() == null
                    || AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
                NEWBusinessCardMainActivity.clearPurchase();
            } else {
                try {
                    if (GsonProvider.gson == null) {
                        GsonProvider.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                    }
                    purchase = GsonProvider.gson
                            .fromJson(
                                    AppPreferences.getInstance().getPurchaseJson(),
                                    Purchase.class);
                } catch (final JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
                // purchasedId becomes the first non-empty string in purchase.a(); it stays empty
                // when there is none.
                String purchasedId = "";
                if (purchase != null) {
                    purchase.a();
                    if (purchase.a().size() > 0) {
                        for (final String str : purchase.a()) {
                            if (str != null
                                    && str.length() > 0) {
                                purchasedId = str;
                                break;
                            }
                        }
                    }
                }
                // The value of purchase.c() is used as the start time for the expiry check; 0
                // counts as missing.
                long expirationDate = 0;
                if (purchase != null && purchase.c() != 0) {
                    expirationDate = purchase.c();
                }
                // Without an id or a start time, the stored purchase cannot be checked and is
                // cleared.
                if (purchasedId.isEmpty() || expirationDate == 0) {
                    NEWBusinessCardMainActivity.clearPurchase();
                } else {
                    // Each known id, active or older, is checked against its plan length, and an
                    // expired plan is cleared. An id that matches none of the ids keeps the
                    // purchased state unchanged.
                    if (this.monthlyPurchaseId.equals(purchasedId)) {
                        if (!this.isSubscriptionActive(this.monthlyPurchaseId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.sixMonthPurchaseId.equals(purchasedId)) {
                        if (!this.isSubscriptionActive(this.sixMonthPurchaseId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.twelveMonthPurchaseId.equals(purchasedId)) {
                        if (!this.isSubscriptionActive(this.twelveMonthPurchaseId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.weeklyPurchaseId.equals(purchasedId)) {
                        if (!this.isSubscriptionActive(this.weeklyPurchaseId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.isInactiveWeekly(purchasedId)) {
                        if (!this.isSubscriptionActive(
                                purchasedId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.isInactiveMonthly(purchasedId)) {
                        if (!this.isSubscriptionActive(
                                purchasedId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.isInactiveSix(purchasedId)) {
                        if (!this.isSubscriptionActive(purchasedId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    } else if (this.isInactiveTwelve(purchasedId)) {
                        if (!this.isSubscriptionActive(purchasedId, purchase.c())) {
                            NEWBusinessCardMainActivity.clearPurchase();
                        }
                    }
                }
            }
        }
    }

    /**
     * The purchase list goes to QueryPurchasesTask, which is posted with runOnUiThread so it runs
     * on the main thread; nothing is posted when the activity is no longer usable.
     */
    @Override
    public final void onQueryPurchasesResponse(List<Purchase> purchases, SyncTrigger trigger) {

        if (AppUtils.isContextValid(this)) {
            this.runOnUiThread(new QueryPurchasesTask(this, purchases, trigger, 2, false));
        }
    }

    /**
     * Each resume restarts the ad timer, reloads the saved designs, hides ads for purchasers and
     * re-posts auto-sliding. Billing setup and the last-edit check run only on the first resume of
     * each instance.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Billing is initialised and purchases are queried once per instance; the results come
        // back through onQueryPurchasesResponse or onQueryPurchasesFailed.
        if (!syncStarted) {
            syncStarted = true;

            BillingManager.getInstance().initBilling(this, this);
            BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
        }


        if (firstResume) {
            firstResume = false;

            if (this.cardRepository != null) {
                // Load the most recently edited design, if any
                final Uri reEditUri = BusinessCardContentProvider.reEditUri;
                final ContentResolver contentResolver = this.cardRepository.contentResolver;
                Cursor cursor;
                CardDesign design;
                // The sort order ends in "LIMIT 1", so at most the most recently updated re-edit
                // row is read. Its json_data is parsed into a design, and its id becomes the
                // re-edit id; no row gives null.
                if (contentResolver != null && reEditUri != null
                        && (cursor = contentResolver.query(reEditUri, null, null, null, "updated_time DESC LIMIT 1")) != null) {
                    if (cursor.moveToFirst()) {
                        design = this.cardRepository.getGson().fromJson(
                                cursor.getString(cursor.getColumnIndex("json_data")), CardDesign.class);
                        design.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                    } else {
                        design = null;
                    }
                    cursor.close();
                } else {
                    design = null;
                }
                Objects.toString(design);
                this.lastEditedDesign = design;
            }
            // A pending last edit that asks for the dialog gets a "continue editing" prompt, and
            // that replaces the alarm-permission dialog on this resume.
            if (this.lastEditedDesign != null && this.lastEditedDesign.getShowLastEditDialog()) {
                final ConfirmDialog dialog = ConfirmDialog.newInstance(
                        "Confirm", "You haven't finished the last editing. Do you want to continue to edit?",
                        "YES", "NOT NOW");
                dialog.listener = new DialogActionListener(this);
                if (AppUtils.isContextValid(this)) {
                    final Dialog dlg = dialog.createDialog(this);
                    if (dlg != null) {
                        dlg.show();
                    }
                }
            } else {

                // open_notification defaults to true, so the alarm dialog is offered unless that
                // preference was turned off.
                if (AppPreferences.getInstance().preferences.getBoolean("open_notification", true)) {
                    showAlarmPermissionDialog();
                }
            }
        }

        if (AdManager
                .getInstance() != null) {
            AdManager
                    .getInstance().resumeTimer();
        }
        if (this.screenTracker != null) {
            this.screenTracker.logCustomEvent("NEWBusinessCardMainActivity", null);
        }
        // Reloads the designs on every resume, so designs saved in the editor show up when the
        // user comes back.
        if (cardRepository != null) setMyDesigns(cardRepository.getAllDesigns());
        try {
            if (AppPreferences.getInstance().isPurchased()) {
                this.hideAds();
            }

            // A purchase-state change since the last resume redraws the categories, so the adapter
            // can show its content for the new state.
            if (AppPreferences.getInstance().isPurchased() != wasSubscribed) {
                wasSubscribed = AppPreferences.getInstance().isPurchased();

                if (NEWBusinessCardMainActivity.this.categoryAdapter != null) {
                    NEWBusinessCardMainActivity.this.categoryAdapter.notifyDataSetChanged();
                }
            }

            // The two early returns skip only the auto-slide re-post; ads and designs have already
            // been updated above.
            if (this.resumeBlocked) {
                return;
            }
            if (this.handler == null) {
                return;
            }
            // Removing the task before posting it again keeps at most one slide pending, with a
            // 5000 ms delay.
            if (this.autoSlideTask != null) {
                this.handler.removeCallbacks(this.autoSlideTask);
                this.handler.postDelayed(this.autoSlideTask,
                        5000L);
            }



        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner and promo card are removed from the layout, while the more-apps button is only
     * made invisible, so it still holds its place in the toolbar.
     */
    public final void hideAds() {
        if (bannerAdView != null) bannerAdView.setVisibility(View.GONE);
        if (advertiseCard != null) advertiseCard.setVisibility(View.GONE);
        if (moreAppButton != null) moreAppButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The design adapter is given the myDesigns list itself, so setMyDesigns only has to refill
     * that list and notify. It is created with code 2 and gets an ObjectHolder with code 20.
     */
    public final void setupMyDesignList() {
        final LinearLayoutManager linearLayoutManagerObj = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.myDesignList.setLayoutManager(linearLayoutManagerObj);
        final ImageLoader imgLoaderObj = new ImageLoader(this);
        final ArrayList<CardDesign> designs = this.myDesigns;
        final CardAdapter adapter = new CardAdapter(2);
        new ArrayList<>();
        adapter.imageLoader = imgLoaderObj;
        adapter.items = designs;
        designs.size();
        this.myDesignAdapter = adapter;
        this.myDesignList.setAdapter(this.myDesignAdapter);
        myDesignAdapter.layers = new ObjectHolder(this, 20);
    }


    /**
     * The category adapter is given categoryItems itself and a reference to this activity. The
     * cached categories load at once, and a ReloadListener is attached after that.
     */
    public final void setupCategoryList() {
        final LinearLayoutManager linearLayoutManagerObj = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.categoryList.setLayoutManager(linearLayoutManagerObj);
        final ImageLoader imgLoaderObj = new ImageLoader(this);
        final ArrayList categories = this.categoryItems;
        final CategoryAdapter adapter = new CategoryAdapter();
        new ArrayList<>();
        adapter.activity = this;
        adapter.imageLoader = imgLoaderObj;
        adapter.categories = categories;
        categories.size();
        this.categoryAdapter = adapter;

        this.categoryList.setAdapter(this.categoryAdapter);

        // Passing true means an empty cache starts a sync through showErrorState; it does not call
        // updateCategoryVisibility.
        this.loadCategories(true);
        categoryAdapter.reloadListener = new ReloadListener(this);
    }

    /**
     * Linear search of the older monthly ids; an empty list or no match gives false. The three
     * methods that follow work the same way on their own lists.
     */
    public final boolean isInactiveMonthly(final String willPurchasedProductIdentifier) {
        if (this.inactiveMonthlyIds == null) {
            return false;
        } else if (this.inactiveMonthlyIds.size() == 0) {
            return false;
        } else {
            for (final String monthPlan : this.inactiveMonthlyIds) {
                if (monthPlan.equals(willPurchasedProductIdentifier)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a non-cancelable, indeterminate "loading ad" dialog. It is created on the first call
     * and reused afterwards, so repeat calls only reset the message and show it again if hidden.
     */
    @Override
    public final void showProgressDialog() {
        try {
            if (AppUtils.isContextValid(this)) {
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    this.progressDialog.setMessage(this
                            .getString(R.string.loading_ad));
                    this.progressDialog.setProgressStyle(0);
                    this.progressDialog.setIndeterminate(true);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                } else {
                    if (this.progressDialog.isShowing()) {
                        this.progressDialog.setMessage(this
                                .getString(R.string.loading_ad));
                    } else if (!this.progressDialog.isShowing()) {
                        this.progressDialog.setMessage(this
                                .getString(R.string.loading_ad));
                        this.progressDialog.show();
                    }
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same search as isInactiveMonthly, on the older six-month ids.
     */
    public final boolean isInactiveSix(final String willPurchasedProductIdentifier) {
        if (this.inactiveSixIds == null) {
            return false;
        } else if (this.inactiveSixIds.size() == 0) {
            return false;
        } else {
            for (final String sixPlan : this.inactiveSixIds) {
                if (sixPlan.equals(willPurchasedProductIdentifier)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search as isInactiveMonthly, on the older yearly ids.
     */
    public final boolean isInactiveTwelve(final String willPurchasedProductIdentifier) {
        if (this.inactiveTwelveIds == null) {
            return false;
        } else if (this.inactiveTwelveIds.size() == 0) {
            return false;
        } else {
            for (final String twelvePlan : this.inactiveTwelveIds) {
                if (twelvePlan.equals(willPurchasedProductIdentifier)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search as isInactiveMonthly, on the older weekly ids.
     */
    public final boolean isInactiveWeekly(final String willPurchasedProductIdentifier) {
        if (this.inactiveWeeklyIds == null) {
            return false;
        } else if (this.inactiveWeeklyIds.size() == 0) {
            return false;
        } else {
            for (final String weekPlan : this.inactiveWeeklyIds) {
                if (weekPlan.equals(willPurchasedProductIdentifier)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the plan length to the start time and reports whether that end is not yet in the past.
     * A start of 0, or a null or empty id, gives false, and so does an id that is in none of the
     * lists.
     */
    public final Boolean isSubscriptionActive(final String productIdentifier, final Long timeOfPurchase) {
        if (timeOfPurchase != 0 && productIdentifier != null && !productIdentifier.equals("")) {
            final Date purchaseDate = new Date(timeOfPurchase);
            final Date currentDate = new Date();
            final DateFormat datePatternFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);
            // Active ids are checked first and the older lists second, so an id found in both is
            // handled as the active plan.
            if (productIdentifier.equals(this.weeklyPurchaseId)) {
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                final Date expirationDate = calendar.getTime();
                if (expirationDate.before(currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (productIdentifier.equals(this.monthlyPurchaseId)) {
                // For example, a monthly plan that started 40 days ago ends about 10 days ago, so
                // the result is false; one that started 20 days ago is still active.
                calendar.add(Calendar.MONTH, 1);
                final Date expirationDate = calendar.getTime();
                datePatternFormat.format(expirationDate);
                if (expirationDate.before(currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (productIdentifier.equals(this.sixMonthPurchaseId)) {
                calendar.add(Calendar.MONTH, 6);
                final Date expirationDate = calendar.getTime();
                datePatternFormat.format(expirationDate);
                if (expirationDate.before(currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (productIdentifier.equals(this.twelveMonthPurchaseId)) {
                calendar.add(Calendar.YEAR, 1);
                final Date expirationDate = calendar.getTime();
                datePatternFormat.format(expirationDate);
                if (expirationDate.before(currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // Older ids use the same plan lengths: one week is 7 days, then one month, six
                // months and one year.
                if (this.isInactiveWeekly(productIdentifier)) {
                    calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    final Date expirationDate = calendar.getTime();
                    datePatternFormat.format(expirationDate);
                    if (expirationDate.before(currentDate)) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (this.isInactiveMonthly(productIdentifier)) {
                    calendar.add(Calendar.MONTH, 1);
                    final Date expirationDate = calendar.getTime();
                    datePatternFormat.format(expirationDate);
                    if (expirationDate.before(currentDate)) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (this.isInactiveSix(productIdentifier)) {
                    calendar.add(Calendar.MONTH, 6);
                    final Date expirationDate = calendar.getTime();
                    datePatternFormat.format(expirationDate);
                    if (expirationDate.before(currentDate)) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (this.isInactiveTwelve(productIdentifier)) {
                    calendar.add(Calendar.YEAR, 1);
                    final Date expirationDate = calendar.getTime();
                    datePatternFormat.format(expirationDate);
                    if (expirationDate.before(currentDate)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // An id found in none of the lists counts as inactive, and
                    // onQueryPurchasesFailed never calls this method with such an id.
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Loads categories from the cached sync JSON in preferences and replaces categoryItems with
     * them. With isList true, an empty result starts a sync; with isList false, the error or list
     * view is updated afterwards.
     */
    public final void loadCategories(final boolean isList) {
        final Gson catGsonObj = new Gson();
        String lastCatStr = AppPreferences.getInstance().preferences.getString(
                "category_with_sample_sync", "");
        CategoryResponse catLst = catGsonObj.fromJson(lastCatStr, CategoryResponse.class);
        // A missing cache, missing data or an empty category list all count as "nothing cached",
        // and the current items are left as they are.
        if (catLst == null || catLst.getData() == null || catLst.getData().getCategoryList() == null
                || catLst.getData().getCategoryList().size() <= 0) {
            if (isList) {
                this.showErrorState(false);
            }
        } else {
            this.categoryItems.clear();
            this.categoryItems.addAll(catLst.getData().getCategoryList());
            if (this.categoryAdapter != null) {
                this.categoryAdapter.notifyDataSetChanged();
            }
        }
        // The sync path calls this with false, so the visibility is updated after new data
        // arrives.
        if (!isList) {
            this.updateCategoryVisibility();
        }

    }

    /**
     * Starts a category sync through CatalogSyncer with code 2 and may show the spinner.
     * loadingController must already exist, so this can only run after onCreate has built it.
     */
    public final void showErrorState(final boolean showProgress) {
        this.loadingController.startSync(2);
        if (showProgress) {
            if (this.errorProgressBar != null) {
                this.errorProgressBar.setVisibility(View.VISIBLE);
            }
        }
        // The listener is attached after startSync is called; a fresh ReloadListener replaces any
        // earlier one on each call.
        this.loadingController.syncListener = new ReloadListener(this);
    }

    /**
     * Shows a single-message dialog that uses PermissionErrorListener code 1 for its buttons;
     * nothing is shown when the activity is no longer usable, and errors are caught and printed.
     */
    public final void showMessageDialog(final String msgTitle, final String msg) {
        try {
            final ConfirmDialog dialog = ConfirmDialog.newMessageInstance(msg, msgTitle);
            dialog.listener = new PermissionErrorListener(1);
            if (AppUtils.isContextValid(this)) {
                final Dialog dlg = dialog.createDialog(this);
                if (dlg != null) {
                    dlg.show();
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

}
