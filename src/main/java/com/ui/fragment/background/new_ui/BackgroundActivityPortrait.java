/*
 * Splits the screen into two equal vertical panes, each a FrameLayout with a generated id. On a
 * fresh start it fills them with BackgroundImagePickFragment, given the "bundle" extra, and a
 * StockImageFragment for the catalog id read from a string resource. Both ids are saved and reused
 * on recreation, so the restored fragments find their containers. Activity results are passed on
 * to the pick fragment, which is looked up by its class-name tag.
 */
package com.ui.fragment.background.new_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.businesscardmaker.R;

import unnamed.BackgroundImagePickFragment;
import unnamed.StockImageFragment;

/**
 * Background picker for a portrait card. Hosts BackgroundImagePickFragment with the caller's
 * "bundle" (orientation, sample size) above the server's stock images (StockImageFragment); each
 * sets result 3112's "img_path" (or "bg_color") and finishes this screen.
 */
public class BackgroundActivityPortrait extends AppCompatActivity {
    public int containerId;
    private int stockId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        // containsKey guards the restore; a saved state without the key falls back to a new id.
        containerId = savedInstanceState != null && savedInstanceState.containsKey("container_id")
                ? savedInstanceState.getInt("container_id") : View.generateViewId();
        container.setId(containerId);
        FrameLayout stock = new FrameLayout(this);
        stockId = savedInstanceState != null && savedInstanceState.containsKey("stock_id")
                ? savedInstanceState.getInt("stock_id") : View.generateViewId();
        stock.setId(stockId);
        // Height 0 with weight 1 on both panes gives each half of the height.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(stock, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // On recreation the fragment manager restores both fragments, so they are added only once.
        if (savedInstanceState == null) {
            BackgroundImagePickFragment fragment = new BackgroundImagePickFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            // Each fragment is tagged with its class name, the tag onActivityResult uses to find
            // the pick fragment; the stock_cat_id string must hold a whole number, or
            // Integer.parseInt throws.
            getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, BackgroundImagePickFragment.class.getName())
                    .replace(stock.getId(), StockImageFragment.newInstance(Integer.parseInt(getString(R.string.stock_cat_id)), null), StockImageFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", containerId);
        outState.putInt("stock_id", stockId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery, camera and crop results started from the activity reach the fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackgroundImagePickFragment.class.getName());
        // Nothing is forwarded when the pick fragment is absent.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
