/*
 * Displays a card image whose path arrives in the launching intent. It lets the user share it
 * through a generic chooser or a specific app package, print it, delete it or rate the app, and
 * shows promotional app cards and a banner when ads are not disabled. Home, back and tapping the
 * image do not navigate directly: onClick stores the target in nextAction and calls
 * proceedOrShowAd. That method either navigates at once for ad-free users or asks the ad manager
 * for an interstitial, whose callbacks onAdClosed and notLoadedYetGoAhead then call
 * openNextScreen, which reads nextAction.
 */
package com.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import unnamed.AdCallback;
import unnamed.AdEvent;
import unnamed.AdManager;
import unnamed.AdPosition;
import unnamed.AnalyticsLogger;
import unnamed.AppPreferences;
import unnamed.AppPromoManager;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BitmapLoadListener;
import unnamed.CardAdapter;
import unnamed.CardImageCallback;
import unnamed.ColorClickCallback;
import unnamed.ConfirmDialog;
import unnamed.DialogActionListener;
import unnamed.DialogAnimation;
import unnamed.DialogPresenter;
import unnamed.DrawableLoader;
import unnamed.EmptyImageLoadCallback;
import unnamed.FilePathResolver;
import unnamed.ImageLoader;
import unnamed.LoadPriority;
import unnamed.ObjectTaskRunnable;
import unnamed.PermissionDialogListener;
import unnamed.RateUsDialog;
import unnamed.RecyclerViewHelper;

/**
 * Acts as its own click listener for every button and as the AdCallback the ad manager reports to,
 * so navigation and the loading dialog during an ad are all driven from here.
 */
public class ShareImgActivity extends BaseActivity implements View.OnClickListener, AdCallback {
    public static String TAG = "ShareImgActivity";

    /**
     * View references looked up in onCreate; onDestroy detaches the button listeners and nulls
     * most of them, so none may be used once the activity is destroyed.
     */
    public ImageView templateImage, shareButton, deleteButton, rateUsButton, backButton,
            homeButton, rateButton, printButton, instagramButton,
            whatsappButton, facebookButton, messengerButton, emailButton;
    public ProgressBar progressBar;
    public TextView loadingText;
    public Context baseContext;
    /**
     * Path or content URI taken from the img_path extra; it stays null when the extra is absent,
     * in which case a placeholder image is shown and print loads nothing.
     */
    public String imagePath = null;
    /**
     * Set only when loading of the template image was started in onCreate; onResume uses it to
     * decide whether to post the reload task.
     */
    public boolean imageLoaded = false;
    /**
     * Pending navigation chosen by the last click: 1 home, 2 back, 3 full-screen preview; 0 or any
     * other value makes openNextScreen do nothing. It is read after the ad flow returns, so it
     * must be set before proceedOrShowAd is called.
     */
    public int nextAction = 0;
    /**
     * Orientation from the intent, defaulting to 1, forwarded unchanged to the full-screen
     * preview.
     */
    public int orientation;
    public RecyclerView adList;
    public CardAdapter adapter;
    public LinearLayout adLayout;
    /**
     * Created lazily by showProgressDialog while an ad loads and reused on later calls.
     */
    public ProgressDialog progressDialog;

    public ImageLoader imageLoader;
    public AnalyticsLogger analytics;
    public FrameLayout bannerAdView;

    @Override
    public final void attachBaseContext(Context base) {
        // Kept so proceedOrShowAd can test this context with isValidContext before showing an ad.
        this.baseContext = base;
        super.attachBaseContext(this.baseContext);
    }

    /**
     * Performs the navigation stored in nextAction; it is reached from proceedOrShowAd for ad-free
     * users and from the ad callbacks otherwise.
     */
    public final void openNextScreen() {
        switch (nextAction) {
            case 1: {
                Intent i = new Intent(ShareImgActivity.this, NEWBusinessCardMainActivity.class);
                // These flags clear the existing task so the main screen starts a fresh task with
                // nothing behind it; the showDialog extra of 1 is handed to that screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("showDialog", 1);
                startActivity(i);
                break;
            }
            case 2: {
                // Back only finishes this activity, returning to whatever screen is below it.
                finish();
                break;
            }
            case 3: {
                // Passes the same path and orientation this screen received, so the preview shows
                // the same image.
                Intent i = new Intent(ShareImgActivity.this, FullScreenActivity.class);
                i.putExtra("orientation", orientation);
                i.putExtra("img_path", imagePath);
                startActivity(i);
                break;
            }
        }
    }

    public final void reloadTemplate() {
        // A new Handler created on the main thread queues ObjectTaskRunnable with code 20, so its
        // work runs after the current call, such as onResume, has returned.
        new Handler().post(new ObjectTaskRunnable(this, 20));
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event named after the button, with this class name as
        // source, and skips logging when analytics is null.
        switch (v.getId()) {
            case R.id.btnHome:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnHome", bundle);
                }
                // Navigation buttons record their target and defer to the ad flow instead of
                // starting an activity here.
                nextAction = 1;
                proceedOrShowAd();
                break;

            case R.id.btnRate:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnRate", bundle);
                }
                // Any failure while building or showing the rating dialog is caught and printed,
                // so the tap leaves the screen as it was.
                try {
                    if (AppUtils.isValidContext(this)) {
                        RateUsDialog r = new RateUsDialog(this);
                        r.icon = DrawableLoader.getDrawable(this, R.drawable.edited_logo);
                        r.title = getString(R.string.app_name);
                        r.cancelable = false;
                        // This dialog differs from the one shown in onResume only in
                        // openedFromButton being true and in its listener,
                        // PermissionDialogListener with code 7.
                        r.openedFromButton = true;
                        r.marketUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        r.listener = new PermissionDialogListener(this, 7);
                        new DialogPresenter(r.activity, r)
                                .show(DialogAnimation.LOTTIE);
                    }
                } catch (Throwable e) {
                    e.printStackTrace(); // Logging the error
                }
                break;


            case R.id.templateView:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("templateView", bundle);
                }
                nextAction = 3;
                proceedOrShowAd();
                break;

            case R.id.btnShare:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnShare", bundle);
                }
                // The generic share passes an empty package string, while the buttons below pass
                // the package name of a specific target app.
                AppUtils.shareImage(this, imagePath, "");
                break;

            case R.id.btnBack:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnBack", bundle);
                }
                nextAction = 2;
                proceedOrShowAd();
                break;

            case R.id.btnRateUs:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnRateUs", bundle);
                }
                AppUtils.openUrl(this, "http://play.google.com/store/apps/details?id=" + getPackageName());
                break;

            case R.id.btnFB:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnFB", bundle);
                }
                AppUtils.shareImage(this, imagePath, "com.facebook.katana");
                break;

            case R.id.btnWP:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnWP", bundle);
                }
                AppUtils.shareImage(this, imagePath, "com.whatsapp");
                break;

            case R.id.btnInsta:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnInsta", bundle);
                }
                AppUtils.shareImage(this, imagePath, "com.instagram.android");
                break;

            case R.id.btnMessenger:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnMessenger", bundle);
                }
                AppUtils.shareImage(this, imagePath, "com.facebook.orca");
                break;

            case R.id.btnEmail:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnEmail", bundle);
                }
                AppUtils.shareImage(this, imagePath, "com.google.android.gm");
                break;

            case R.id.btnPrint:
                if (analytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", ShareImgActivity.class.getName());
                    analytics.logEvent("btnPrint", bundle);
                }

                // Recreated on demand if the field is null before a print is attempted.
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(this);
                }
                if (imagePath != null && !(imagePath.isEmpty())) {
                    imageLoader.loadBitmap(imagePath.startsWith("content://")
                                    ? imagePath : FilePathResolver.resolve(imagePath),
                            new EmptyImageLoadCallback(9),
                            new BitmapLoadListener(
                                    this, 7), LoadPriority.IMMEDIATE);
                }
                break;

            case R.id.btnDel:
                try {
                    // Only asks for confirmation here; the user's answer is delivered to
                    // DialogActionListener with code 5.
                    ConfirmDialog cd = ConfirmDialog.newInstance(getString(R.string.dialog_confirm),
                            getString(R.string.del_dialog), getString(R.string.delete),
                            getString(R.string.no));
                    cd.listener = new DialogActionListener(this, 5);
                    // The dialog is built only while this context is valid, and createDialog may
                    // return null, in which case nothing is shown.
                    if (AppUtils.isValidContext(this)) {
                        Dialog dialog = cd.createDialog(this);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        // The loader is built on the application context rather than on this activity.
        imageLoader = new ImageLoader(context);
        analytics = new AnalyticsLogger(this);
        setContentView(R.layout.activity_share_new);

        backButton = (ImageView) findViewById(R.id.btnBack);
        homeButton = (ImageView) findViewById(R.id.btnHome);
        rateButton = (ImageView) findViewById(R.id.btnRate);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingText = (TextView) findViewById(R.id.txtLoading);
        templateImage = (ImageView) findViewById(R.id.templateView);
        emailButton = (ImageView) findViewById(R.id.btnEmail);
        messengerButton = (ImageView) findViewById(R.id.btnMessenger);
        facebookButton = (ImageView) findViewById(R.id.btnFB);
        whatsappButton = (ImageView) findViewById(R.id.btnWP);
        instagramButton = (ImageView) findViewById(R.id.btnInsta);
        printButton = (ImageView) findViewById(R.id.btnPrint);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        rateUsButton = (ImageView) findViewById(R.id.btnRateUs);
        deleteButton = (ImageView) findViewById(R.id.btnDel);
        adLayout = (LinearLayout) findViewById(R.id.layAdvertise);
        adList = (RecyclerView) findViewById(R.id.listAllAd);
        bannerAdView = (FrameLayout) findViewById(R.id.bannerAdView);

        // Both extras come from the launching intent; a missing orientation becomes 1.
        imagePath = getIntent().getStringExtra("img_path");
        orientation = getIntent().getIntExtra("orientation", 1);

        // With a path, the progress bar is shown and the image loads at immediate priority with
        // CardImageCallback code 15 receiving the result. Without one, a placeholder drawable is
        // set and imageLoaded stays false, so onResume will not reload it.
        if (templateImage != null) {
            if (imagePath != null) {
                imageLoaded = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                imageLoader.loadImage(templateImage,
                        imagePath.startsWith("content://") ? imagePath
                                : FilePathResolver.resolve(imagePath),
                        new CardImageCallback(this, 15), LoadPriority.IMMEDIATE);
            } else {
                templateImage.setImageResource(R.drawable.app_img_loader);
            }
        }
        final LinearLayoutManager ll = new LinearLayoutManager(this);
        adList.setLayoutManager(ll);
        // Nested scrolling is turned off on the promo list.
        RecyclerViewHelper.setNestedScrollingEnabled(adList, false);

        // Ad-free users get neither the banner nor a preloaded interstitial; otherwise the
        // interstitial for the save event is requested here so proceedOrShowAd can show it later.
        if (!AppPreferences.getInstance().isAdFree()) {
            if (bannerAdView != null) {
                AdManager.getInstance().loadBannerAd(bannerAdView, this, AdPosition.TOP);
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().loadInterstitialAd(AdEvent.SAVE);
            }
        }

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        templateImage.setOnClickListener(this);

        if (!AppPreferences.getInstance().isAdFree()) {

            // The manager's list is copied before use, and the adapter gets a second list of its
            // own. An empty list hides the whole promo section instead of showing an empty list.
            ArrayList adsList = AppPromoManager.getInstance().getAppList();
            ArrayList items = new ArrayList<>(adsList);

            if (items.size() > 0) {
                CardAdapter cardAdapter = new CardAdapter(0);
                ArrayList adapterItems = new ArrayList<>();
                cardAdapter.items = adapterItems;
                adapterItems.addAll(items);
                cardAdapter.imageLoader = imageLoader;
                cardAdapter.context = this;
                items.size();
                adapter = cardAdapter;
                adList.setAdapter(adapter);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            if (adLayout != null)
                adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy, while its window still belongs
        // to a live activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (templateImage != null) {
            templateImage.setOnClickListener(null);
            if (imageLoader != null) {
                // Clears any load or image the loader holds for the template view.
                imageLoader.clear(templateImage);
            }
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
            deleteButton = null;
        }

        if (rateUsButton != null) {
            rateUsButton.setOnClickListener(null);
            rateUsButton = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (homeButton != null) {
            homeButton.setOnClickListener(null);
            homeButton = null;
        }

        if (rateButton != null) {
            rateButton.setOnClickListener(null);
            rateButton = null;
        }

        if (printButton != null) {
            printButton.setOnClickListener(null);
            printButton = null;
        }

        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            instagramButton = null;
        }

        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(null);
            whatsappButton = null;
        }

        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }

        if (messengerButton != null) {
            messengerButton.setOnClickListener(null);
            messengerButton = null;
        }

        if (emailButton != null) {
            emailButton.setOnClickListener(null);
            emailButton = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (loadingText != null) {
            loadingText = null;
        }

        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }

        if (adList != null) {
            adList.setAdapter(null);
            adList = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (AdManager.getInstance() != null) {
            // destroy is called on the same ad manager singleton that onResume resumes and onPause
            // pauses.
            AdManager.getInstance().destroy();
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (analytics != null) {
            analytics = null;
        }

        if (bannerAdView != null) {
            bannerAdView = null;
        }

        if (TAG != null) {
            TAG = null;
        }

        if (imagePath != null) {
            imagePath = null;
        }

        if (orientation != 0) {
            orientation = 0;
        }

        if (imageLoaded) {
            imageLoaded = false;
        }
    }

    /**
     * Starts the ad flow for the stored nextAction. Ad-free users navigate at once. Otherwise the
     * interstitial is requested with this activity as callback and with the full-screen flag set
     * only for the preview; for example, tapping the image sets nextAction to 3, so isFullScreen
     * is true. If baseContext is not valid, no ad is requested and no navigation follows.
     */
    public final void proceedOrShowAd() {
        if (AppPreferences.getInstance().isAdFree()) {
            openNextScreen();
            return;
        }
        // Only the full screen preview is opened with the full screen flag
        boolean isFullScreen = false;
        switch (nextAction) {
            case 1:
            case 2:
                isFullScreen = false;
                break;

            case 3:
                isFullScreen = true;
                break;

            default:
                isFullScreen = false;
                break;
        }
        if (AppUtils.isValidContext(baseContext)) {
            AdManager.getInstance().showInterstitialAd(this, this, AdEvent.SAVE, isFullScreen);
        }
    }

    @Override
    public final void onAdClosed() {
        // Navigation resumes once the interstitial has been dismissed.
        openNextScreen();
    }

    @Override
    public final void notLoadedYetGoAhead() {
        // Called when no interstitial is ready, so the user moves on without waiting for one.
        openNextScreen();
    }

    /**
     * Does nothing: a failed load does not navigate by itself.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public final void showProgressDialog() {
        // Keeps a single dialog: it is created and shown on the first call, only has its message
        // refreshed when already visible, and is shown again if it was dismissed. It cannot be
        // cancelled by the user, so hideProgressDialog is needed to remove it.
        try {
            if (AppUtils.isValidContext(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.loading_ad));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.loading_ad));
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.loading_ad));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideProgressDialog() {
        // Does nothing if showProgressDialog has never created the dialog.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public final void onResume() {
        // Resumes ads, posts the template reload when an image was loaded, and then, while the
        // context is valid, presents the automatic rating dialog with openedFromButton false and
        // ColorClickCallback code 9; any failure there is caught and printed.
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resume();
        }
        if (imageLoaded) {
            reloadTemplate();
        }
        try {
            if (AppUtils.isValidContext(this)) {
                RateUsDialog r = new RateUsDialog(this);
                r.icon = DrawableLoader.getDrawable(this, R.drawable.edited_logo);
                r.title = getString(R.string.app_name);
                r.cancelable = false;
                r.openedFromButton = false;
                r.marketUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                r.listener = new ColorClickCallback(this, 9);
                new DialogPresenter(r.activity, r)
                        .show(DialogAnimation.LOTTIE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Ad-free status is checked again here and in onPause, so the banner is hidden once the
        // preference says ad-free, even if onCreate loaded it earlier.
        if (AppPreferences.getInstance().isAdFree()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pause();
        }
        if (AppPreferences.getInstance().isAdFree()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }

}
