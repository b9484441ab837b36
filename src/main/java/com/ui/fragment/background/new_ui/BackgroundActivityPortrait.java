package com.ui.fragment.background.new_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.BackgroundImagePickFragment;

/**
 * Background picker for a portrait card. Hosts BackgroundImagePickFragment with the caller's
 * "bundle" (orientation, sample size); the fragment sets result 3112's "img_path" or "bg_color"
 * and finishes this screen.
 */
public class BackgroundActivityPortrait extends AppCompatActivity {
    public int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            BackgroundImagePickFragment fragment = new BackgroundImagePickFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, BackgroundImagePickFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery, camera and crop results started from the activity reach the fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackgroundImagePickFragment.class.getName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
