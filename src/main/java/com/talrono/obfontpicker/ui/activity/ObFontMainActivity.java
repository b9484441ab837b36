/*
 * Builds the font picker's layout in code, as two stacked containers. The custom-font fragment
 * sits on top, at its natural height, and the font list fills the rest. Container ids are
 * generated at runtime and saved across recreation. A font pick reaches returnFont, which calls
 * FontPickerConfig's listener, sets RESULT_OK with the path and finishes. When an interstitial
 * holds a pick back (adScreenType 1), the ad callbacks call continueAfterAd, which applies the
 * held font.
 */
package com.talrono.obfontpicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.LoadAdError;

import unnamed.AdCallback;
import unnamed.AppLogger2;
import unnamed.BaseActivity;
import unnamed.CustomFontFragment;
import unnamed.FontFileManager;
import unnamed.FontModel;
import unnamed.FontPickerConfig;
import unnamed.FontSelectFragment;
import unnamed.TaggedHolder;

/**
 * The font picker screen: the "add custom font" panel (CustomFontFragment, pro-gated) above the
 * list of font families (FontSelectFragment). The picked font's file path is returned to the
 * caller as the "FONT_PATH" extra, and to FontPickerConfig's font listener.
 */
public class ObFontMainActivity extends BaseActivity implements AdCallback {
    public static final String TAG = "ObFontMainActivity";
    public static final String EXTRA_FONT_PATH = "FONT_PATH";
    private static final String KEY_CUSTOM_CONTAINER_ID = "custom_container_id";
    private static final String KEY_LIST_CONTAINER_ID = "list_container_id";

    /** 1 = a font pick waits for the interstitial to end. */
    public int adScreenType;
    /**
     * These two views are exposed as the root and anchor for snackbars.
     */
    public ViewGroup snackbarRoot;
    public View snackbarAnchor;
    public FontSelectFragment fontSelectFragment;
    public CustomFontFragment customFontFragment;
    /**
     * The generated ids are saved in onSaveInstanceState, so after recreation the containers get
     * the same ids they had before.
     */
    private int customContainerId;
    private int listContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty storage path is filled with FontFileManager's root path before the
        // fragments are created.
        if (FontPickerConfig.storagePath == null || FontPickerConfig.storagePath.isEmpty()) {
            FontPickerConfig.storagePath = new FontFileManager(this).getRootPath();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout customContainer = new FrameLayout(this);
        customContainerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CUSTOM_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CUSTOM_CONTAINER_ID) : View.generateViewId();
        customContainer.setId(customContainerId);
        FrameLayout listContainer = new FrameLayout(this);
        listContainerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_LIST_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_LIST_CONTAINER_ID) : View.generateViewId();
        listContainer.setId(listContainerId);
        root.addView(customContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the list take all height left after the custom panel.
        root.addView(listContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        snackbarRoot = root;
        snackbarAnchor = customContainer;

        customFontFragment = new CustomFontFragment();
        fontSelectFragment = new FontSelectFragment();
        // Fresh fragments replace any that were restored, under their class names as tags.
        // commitNow attaches them before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(customContainer.getId(), customFontFragment, CustomFontFragment.class.getName())
                .replace(listContainer.getId(), fontSelectFragment, FontSelectFragment.class.getName())
                .commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CUSTOM_CONTAINER_ID, customContainerId);
        outState.putInt(KEY_LIST_CONTAINER_ID, listContainerId);
    }

    /** A font row of an open family was tapped: same path as a single-font family. */
    public void onFontClicked(FontModel font) {
        if (fontSelectFragment != null) {
            // The font goes to the list fragment's handler, the same one used for a single-font
            // family.
            new TaggedHolder(fontSelectFragment, 0).onFontSelected(font);
        }
    }

    /** Runs the step the interstitial held back. */
    public void continueAfterAd() {
        AppLogger2.logDebug(TAG, "continueAfterAd: " + adScreenType);
        // The flag is cleared before applying, so a later callback does not apply the font a
        // second time.
        if (adScreenType == 1 && fontSelectFragment != null) {
            adScreenType = 0;
            fontSelectFragment.applyFont(fontSelectFragment.selectedFont);
        }
    }

    /** Returns the font file to the caller and closes the picker. */
    public void returnFont(String fontPath) {
        // The listener hears the path before the result is set and the activity finishes.
        if (FontPickerConfig.getInstance().fontListener != null) {
            FontPickerConfig.getInstance().fontListener.onFontPicked(fontPath);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_FONT_PATH, fontPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * An ad that has not loaded yet does not hold the pick back.
     */
    @Override
    public void notLoadedYetGoAhead() {
        continueAfterAd();
    }

    @Override
    public void onAdClosed() {
        continueAfterAd();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Here a failed load is only logged; the held step runs only from notLoadedYetGoAhead or
        // onAdClosed.
        AppLogger2.logDebug(TAG, "onAdFailedToLoad");
    }
}
