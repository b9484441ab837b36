/*
 * Opens the full-screen viewer from the share screen's image after the editor has saved a portrait
 * card. It checks the extras carried across, that the saved PNG is decoded into the zoomable view
 * at its full width, the portrait lock, and that Close finishes the activity. The share screen and
 * the saved file come from ShareImgActivityTest.open.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.businesscardmaker.R;
import com.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppPreferences;
import unnamed.EditorLoadTest;

/**
 * The full-screen viewer as the share screen's image opens it (through the interstitial stand-in
 * for an unpaid user): the saved PNG lands in the zoomable view, and Close finishes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenActivityTest extends AppStart.WithServer {

    @Test
    public void theSharedImageIsShownFullScreenAndCloseFinishes() throws Exception {
        AppStart app = new AppStart();
        Activity share = ShareImgActivityTest.open(app);
        // The preferences must show an unpaid user, because that is the path this test covers.
        assertFalse(AppPreferences.getInstance().isAdFree());
        AppStart.tap(share.findViewById(R.id.templateView));
        Intent intent = HomeTest.started(share, FullScreenActivity.class);
        // The viewer receives the same img_path that the share screen was started with.
        assertEquals(share.getIntent().getStringExtra("img_path"), intent.getStringExtra("img_path"));
        assertEquals(Configuration.ORIENTATION_PORTRAIT, intent.getIntExtra("orientation", -1));
        FullScreenActivity full = (FullScreenActivity) app.start(FullScreenActivity.class, intent);
        // A source width above 0 means the zoomable view has decoded the image.
        assertTrue(AppStart.waitFor(() -> full.imageView.getSWidth() > 0));
        assertEquals(View.GONE, full.progressBar.getVisibility());
        // 600 is the width of the saved portrait card.
        assertEquals(600, full.imageView.getSWidth());
        // The portrait orientation extra becomes a locked portrait screen orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, full.getRequestedOrientation());
        AppStart.screenshot(full, "full");
        AppStart.tap(full.findViewById(R.id.btnClose));
        assertTrue(full.isFinishing());
    }
}
