/*
 * Shows card catalogs as tabs over a pager, plus a promo carousel and banner and interstitial ads
 * for users who have not purchased. onCreate reads the catalogs from the content provider, builds
 * one CardFragment per catalog in the same order, and jumps to the tab whose catalog id came in
 * the intent. The ad callbacks onAdClosed and notLoadedYetGoAhead both open the card selected in
 * the visible fragment. A DelayedAdTask is posted on the shared handler five seconds after setup,
 * re-posted on each resume and removed on pause and destroy.
 */
package com.ui.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rd.PageIndicatorView;
import com.ui.view.MyCardViewNew;
import com.ui.view.MyViewPager;

import java.util.ArrayList;

import unnamed.AdCallback;
import unnamed.AdEvent;
import unnamed.AdPosition;
import unnamed.AdManager;
import unnamed.AdvertiseCardAdapter;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.CatalogAppBarOffsetListener;
import unnamed.AppPromoManager;
import unnamed.BaseActivity;
import unnamed.CardFragment;
import unnamed.CatalogItem;
import unnamed.CatalogPagerAdapter;
import unnamed.CatalogRepository;
import unnamed.ClickListener;
import unnamed.DelayedAdTask;
import unnamed.ImageListModel;
import unnamed.ImageLoader;
import unnamed.IndicatorAnimation;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.CardModel;
import unnamed.TabSelectedListener;

public class BusinessCardMainActivity extends BaseActivity implements View.OnClickListener, AdCallback {

    /**
     * Static, so the null assigned in onDestroy is seen by every later instance of this activity.
     */
    public static String mainTag = "BusinessMainActivity";

    public LinearLayout anchorView;
    public CatalogRepository catalogRepository;
    public RelativeLayout rootView;
    public ProgressDialog progressDialog;

    public TabLayout tabs;
    public CatalogPagerAdapter pagerAdapter;
    public MyViewPager viewPager, advertisePager;

    public PageIndicatorView advertiseIndicator;
    public ImageView btnMoreApp;
    public ImageView btnBack;
    public RelativeLayout layBtns;

    public MyCardViewNew advertiseCard;
    public Toolbar toolbar;
    public TransitionDrawable toolbarBackground;

    public Gson gson;

    /**
     * Filled by queryCatalogs in onCreate. setupPagerAdapter adds fragments in this same order,
     * and onCreate uses a position in this list directly as the tab and page index.
     */
    public ArrayList<CatalogItem> catalogs = new ArrayList<CatalogItem>();
    public ArrayList<CardFragment> fragments = new ArrayList<CardFragment>();
    public FloatingActionButton myCollectionButton;

    public FrameLayout bannerAdView;
    /**
     * While false, onResume removes and re-posts hideRunnable; onDestroy resets it to false.
     */
    public boolean adLoopStopped = false;
    /**
     * Catalog id from the "catalog_id" intent extra, or -1 when the extra is absent. The first
     * catalog with this id gets selected.
     */
    public int initialCatalogId = -1;
    public int pageIndex = 0;

    public final Handler handler = new Handler();
    /**
     * Created once by setupAdvertise and null until then, so onResume and onPause skip posting or
     * removing it.
     */
    public DelayedAdTask hideRunnable;
    /**
     * Set to 1 after the first five-second post, so setupAdvertise does not post again. onResume
     * re-posts through its own path.
     */
    public int hideScheduled = 0;

    public final void setupAdvertise() {

        // Copying into a new list keeps the adapter's list separate from the one AppPromoManager
        // returned.
        ArrayList arrayList = new ArrayList<>(AppPromoManager.getInstance().getAdvertiseList());
        int advertiseListSize = arrayList.size();
        if (advertiseListSize > 0) {
            AdvertiseCardAdapter adapter = new AdvertiseCardAdapter(this, arrayList, new ImageLoader(this), 0);
            advertisePager.setAdapter(adapter);
            int childCount = advertisePager.getChildCount();

            try {
                if (!AppPreferences.getInstance().isPurchased()) {
                    // The runnable is only created once; a second call reuses it without posting
                    // again.
                    if (handler != null && hideRunnable == null) {
                        hideRunnable = new DelayedAdTask(this, 7);
                        if (hideScheduled == 0) {
                            // The task runs 5000 ms, five seconds, after the carousel is set up.
                            handler.postDelayed(hideRunnable, 5000);
                            hideScheduled = 1;
                        }
                    }
                } else {
                    hideAds();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The indicator follows the carousel's pages and scales the current dot.
            if (advertiseIndicator != null && advertisePager != null) {
                advertiseIndicator.setViewPager(advertisePager);
                advertiseIndicator.setAnimationType(IndicatorAnimation.SCALE);
            }
        } else {
            // With no promo entries, the whole carousel card is removed from the layout.
            if (advertiseCard != null) {
                advertiseCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The banner and carousel become GONE and release their space. The More Apps button turns
     * INVISIBLE and keeps its place in the layout.
     */
    public final void hideAds() {
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
        if (advertiseCard != null) {
            advertiseCard.setVisibility(View.GONE);
        }
        if (btnMoreApp != null) {
            btnMoreApp.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below runs inside one catch of Throwable. A failure at any step stops setup
        // at that point and only prints the trace, while views set up before it stay wired.
        try {
            gson = new Gson();
            setContentView(R.layout.activity_main);
            rootView = findViewById(R.id.rootView);
            catalogRepository = new CatalogRepository();
            // queryCatalogs reads through this resolver, so it must be set before the catalogs are
            // loaded.
            catalogRepository.contentResolver = getContentResolver();

            initialCatalogId = getIntent().getIntExtra("catalog_id", -1);

            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            viewPager = findViewById(R.id.viewpager);

            tabs = findViewById(R.id.tabs);
            // The tabs are linked before the pager has an adapter. They are filled when
            // setupPagerAdapter notifies its data change.
            tabs.setupWithViewPager(viewPager);

            advertisePager = findViewById(R.id.pagerAdvertise);
            advertiseIndicator = findViewById(R.id.advertiseIndicator);
            btnMoreApp = findViewById(R.id.btnMoreApp);
            btnBack = findViewById(R.id.btnBack);
            layBtns = findViewById(R.id.layBtns);

            advertiseCard = findViewById(R.id.layAdvertisePager);
            // 1024 / 500 = 2.048, so the card keeps a 1024-by-500 ratio.
            advertiseCard.setAspectRatio(2.048f, 1024, 500);

            myCollectionButton = findViewById(R.id.btnMyCollection);
            bannerAdView = findViewById(R.id.bannerAdView);
            anchorView = findViewById(R.id.anchorView);
            toolbar = findViewById(R.id.toolbar);
            // The toolbar background in the layout must be a TransitionDrawable. Otherwise this
            // cast throws and ends onCreate early.
            toolbarBackground = (TransitionDrawable) toolbar.getBackground();

            appBarLayout.addOnOffsetChangedListener(new CatalogAppBarOffsetListener(this));
            myCollectionButton.setOnClickListener(new ClickListener(this, 4));

            // The list is cleared before loading so it holds only the provider's rows, in the
            // provider's order.
            catalogs.clear();

            boolean isMostViewsCatalogVisible = Boolean.parseBoolean(getString(R.string.is_featured_category_required));
            catalogs.addAll(queryCatalogs());
            // This must follow addAll, because the fragments are built from catalogs.
            setupPagerAdapter(viewPager);
            tabs.addOnTabSelectedListener(new TabSelectedListener());
            advertisePager.setClipChildren(false);

            // The banner, interstitial preloading and promo carousel are only set up for users who
            // have not purchased.
            if (!AppPreferences.getInstance().isPurchased()) {
                if (bannerAdView != null) {
                    AdManager.getInstance().loadBannerAd(bannerAdView, this, AdPosition.TOP);
                }

                if (AdManager.getInstance() != null) {
                    // Preloads the interstitial for the card-click event. Its outcome reaches this
                    // activity through the AdCallback methods below.
                    AdManager.getInstance().loadInterstitialAd(AdEvent.CARD_CLICK);
                }
                setupAdvertise();
            }

            btnMoreApp.setOnClickListener(this);
            btnBack.setOnClickListener(this);

            try {
                // The More Apps button pulses every 700 ms with no end. A failure here is caught
                // separately, so the rest of onCreate still runs.
                YoYo.with(Techniques.Pulse).duration(700).repeat(YoYo.INFINITE).playOn(btnMoreApp);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // For example, with catalog ids [12, 7, 30] and an extra of 7, tab and page 1 are
            // selected. With no match, the pager stays on its first page.
            for (int i = 0; i < catalogs.size(); i++) {
                if (catalogs.get(i).getCatalogId() == initialCatalogId) {
                    tabs.setScrollPosition(i, 0, true);
                    viewPager.setCurrentItem(i);
                    break;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the editor for the card selected in the visible fragment. Nothing happens when there
     * is no adapter, current fragment or selected card.
     */
    public final void openCurrentCard() {
        if (pagerAdapter != null) {
            CardFragment currentFragment = (CardFragment) pagerAdapter.currentFragment;
            if (currentFragment != null) {
                CardModel cardModel = currentFragment.selectedCard;
                if (cardModel != null) {
                    // Offline cards go to the editor as their full JSON with id 0. Other cards
                    // pass their json id and an empty JSON string. Both kinds pass the sample
                    // image, width and height.
                    if (cardModel.getIsOffline() == 1) {
                        String toJson = currentFragment.gson.toJson(currentFragment.selectedCard, CardModel.class);

                        currentFragment.openEditor(1, 0,
                                toJson,
                                currentFragment.selectedCard.getSampleImage(),
                                currentFragment.selectedCard.getWidth(),
                                currentFragment.selectedCard.getHeight());
                    } else {
                        String toJson = "";
                        currentFragment.openEditor(0,
                                currentFragment.selectedCard.getJsonId(),
                                toJson,
                                currentFragment.selectedCard.getSampleImage(),
                                currentFragment.selectedCard.getWidth(),
                                currentFragment.selectedCard.getHeight());
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh list on every call. The list is empty when the repository, resolver or cursor
     * is null, or when the cursor has no rows.
     */
    public final ArrayList<CatalogItem> queryCatalogs() {
        ArrayList<CatalogItem> catalogs = new ArrayList<>();
        if (catalogRepository != null) {
            catalogs.clear();
            ArrayList<CatalogItem> storedCatalogs = new ArrayList<>();
            Uri uri = BusinessCardContentProvider.SYNC_CATALOG_URI;
            ContentResolver contentResolver = catalogRepository.contentResolver;
            if (contentResolver != null && uri != null) {
                // Rows come newest first by updated_time, and this sets the tab order.
                Cursor cursor = contentResolver.query(uri, null, null, null, "updated_time DESC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            CatalogItem item = new CatalogItem();
                            item.setName(cursor.getString(cursor.getColumnIndex("sync_catalog_name")));
                            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
                            item.setCatalogId(cursor.getInt(cursor.getColumnIndex("sync_catalog_id")));
                            item.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")));
                            item.setOffline_json(cursor.getString(cursor.getColumnIndex("offline_json")));
                            // fold the row id into the range of available gradients
                            int gradientId = cursor.getInt(cursor.getColumnIndex("id"));
                            // For example, id 30 becomes 6, and id 50 goes to 26 then 2. Ids of 25
                            // and below stay unchanged, so every result is at most 25.
                            while (gradientId > 25) {
                                gradientId -= 24;
                            }
                            item.setGradient_id(gradientId);
                            storedCatalogs.add(item);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
            catalogs.addAll(storedCatalogs);
        }
        return catalogs;
    }

    /**
     * Creates a new adapter on each call and rebuilds fragments from catalogs, one per catalog, in
     * the same order.
     */
    public final void setupPagerAdapter(MyViewPager pager) {
        try {
            pagerAdapter = new CatalogPagerAdapter(this, getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);

            // Cleared so a repeated call does not keep fragments for the previous catalogs.
            fragments.clear();

            boolean isMostViewsCatalogVisible = Boolean.parseBoolean(getString(R.string.is_featured_category_required));
            for (int i = 0; i < catalogs.size(); i++) {

                // Offline catalogs parse offline_json as an ImageListModel and pass only its image
                // list, re-serialised. Online catalogs pass "{}". A malformed offline_json throws,
                // the catch prints it, and later catalogs get no fragment and no notify.
                if (catalogs.get(i).getIs_offline() == 1) {
                    ImageListModel imageListModel = new ImageListModel();
                    imageListModel.setImageList(gson.fromJson(catalogs.get(i).getOffline_json(), ImageListModel.class).getImageList());
                    String image_list = gson.toJson(imageListModel);

                    fragments.add(CardFragment.newInstance(AppConstants.CARD_LIST_TYPE, catalogs.get(i).getCatalogId(), image_list));

                } else {
                    fragments.add(CardFragment.newInstance(AppConstants.CARD_LIST_TYPE, catalogs.get(i).getCatalogId(), "{}"));

                }
            }

            // notify the pager adapter that its data set changed
            PagerAdapter observableAdapter = pagerAdapter;
            // The pager and its other observers (the tabs) are told the data changed. This must
            // come after the fragments are added.
            observableAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnMoreApp:
                AppPromoManager.getInstance().openMoreApps(this);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // Ads resume first. If a purchase has been recorded meanwhile, the ad views are hidden
            // again.
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resumeAds();
            }

            if (AppPreferences.getInstance().isPurchased()) {
                hideAds();
            }
            if (!adLoopStopped && handler != null) {
                if (handler != null && hideRunnable != null) {
                    // Removing before posting keeps at most one pending copy, and the five-second
                    // delay restarts on each resume.
                    handler.removeCallbacks(hideRunnable);
                    handler.postDelayed(hideRunnable, 5000);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().pauseAds();
            }

            if (AppPreferences.getInstance().isPurchased()) {
                hideAds();
            }
            if (handler != null && hideRunnable != null) {
                // The pending task is removed so it does not run while the activity is paused.
                handler.removeCallbacks(hideRunnable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Detaching the adapters and dropping view references lets the pagers' fragments and views
        // be released along with the activity.
        if (advertisePager != null) {
            advertisePager.setAdapter(null);
            advertisePager = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (advertiseIndicator != null) {
            advertiseIndicator = null;
        }
        if (btnMoreApp != null) {
            btnMoreApp = null;
        }
        if (btnBack != null) {
            btnBack = null;
        }
        if (layBtns != null) {
            layBtns.removeAllViews();
            layBtns = null;
        }
        if (advertiseCard != null) {
            advertiseCard.removeAllViews();
            advertiseCard = null;
        }

        if (toolbar != null) {
            toolbar.removeAllViews();
            toolbar = null;
        }

        if (toolbarBackground != null) {
            toolbarBackground = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (tabs != null) {
            tabs.clearOnTabSelectedListeners();
            tabs.removeAllTabs();
            tabs = null;
        }
        if (myCollectionButton != null) {
            myCollectionButton = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().destroyAds();
        }

        if (gson != null) {
            gson = null;
        }

        if (catalogRepository != null) {
            catalogRepository = null;
        }

        if (bannerAdView != null) {
            bannerAdView = null;
        }

        if (mainTag != null) {
            mainTag = null;
        }

        if (adLoopStopped) {
            adLoopStopped = false;
        }

        if (initialCatalogId != 0) {
            initialCatalogId = 0;
        }

        if (pageIndex != 0) {
            pageIndex = 0;
        }

        // The pending task is removed so it cannot run after destroy.
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }

        if (hideScheduled != 0) {
            hideScheduled = 0;
        }

        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    /**
     * This and onAdClosed both end the ad step the same way, by opening the selected card.
     */
    @Override
    public final void notLoadedYetGoAhead() {
        openCurrentCard();
    }

    /**
     * Empty body, so a failed load opens nothing here.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public final void onAdClosed() {
        openCurrentCard();
    }

    /**
     * Builds the dialog once as a non-cancelable indeterminate spinner. Later calls reuse it,
     * refreshing the message and showing it again if it was dismissed.
     */
    @Override
    public final void showProgressDialog() {
        String pleaseWait = getString(R.string.loading_ad);

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
            progressDialog.setMessage(pleaseWait);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.setMessage(pleaseWait);
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(pleaseWait);
                    progressDialog.show();
                }
            }
        }
    }

    @Override
    public final void hideProgressDialog() {
        // Dismisses the dialog without discarding it, so the next showProgressDialog reuses the
        // same instance.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
