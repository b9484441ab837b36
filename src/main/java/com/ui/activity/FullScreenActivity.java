/*
 * Shows one image full screen from the "img_path" extra in a subsampling image view, in portrait
 * or landscape as the "orientation" extra asks. Glide decodes the image as a bitmap and hands it
 * to an ImageLoadListener; the listener's number differs between content URIs and other paths. A
 * top banner ad loads only in portrait for users who have not purchased. It is hidden on pause and
 * resume once a purchase is recorded.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.businesscardmaker.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import unnamed.AdPosition;
import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.FilePathResolver;
import unnamed.ImageLoadListener;

public class FullScreenActivity extends BaseActivity {

    public static String logTag = "FullScreenActivity";

    public String imagePath = null;
    public ProgressBar progressBar;
    public SubsamplingScaleImageView imageView;

    public LinearLayout btnClose;
    public RelativeLayout rootView;
    public FrameLayout bannerAdView;
    public int orientation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        rootView = findViewById(R.id.rootView);
        imageView = findViewById(R.id.finalImg);
        progressBar = findViewById(R.id.progressBar);
        btnClose = findViewById(R.id.btnClose);
        bannerAdView = findViewById(R.id.bannerAdView);

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("img_path");
            // Defaults to 1, so an intent without the extra opens in portrait; any other value
            // means landscape.
            orientation = intent.getIntExtra("orientation", 1);
        }

        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Landscape never gets the banner, whatever the purchase state.
        if (orientation == 1 && !AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null) {
                AdManager.getInstance().loadBannerAd(bannerAdView, this, AdPosition.TOP);
            }
        }

        if (imagePath != null && !imagePath.isEmpty()) {

            if (imagePath.startsWith("content://")) {
                Glide.with(getApplicationContext())
                        .asBitmap().load(Uri.parse(imagePath)).into(new ImageLoadListener(this, 0));
            } else {
                if (!imagePath.startsWith("http")
                        && !imagePath.startsWith("https")) {
                    String cardThumbPath = FilePathResolver.resolvePath(imagePath);
                    imagePath = cardThumbPath;
                }
                Glide.with(getApplicationContext()).
                        asBitmap().load(imagePath).into(new ImageLoadListener(this, 1));
            }
        } else {
            // With no path, nothing is loaded and the spinner is hidden right away.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        // The close button gets the same ClickListener type used elsewhere, built with this
        // activity and 10.
        btnClose.setOnClickListener(new ClickListener(this, 10));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (progressBar != null) {
            progressBar = null;
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (imageView != null) {
            imageView = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        if (bannerAdView != null) {
            bannerAdView = null;
        }

        // logTag is static, so the null set here stays for any later instance.
        if (logTag != null) {
            logTag = null;
        }

        if (imagePath != null) {
            imagePath = null;
        }

        if (orientation != 0) {
            orientation = 0;
        }
    }

}
