package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.businesscardmaker.R;
import com.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash's root check (the real CommonUtils.isRooted()): a device whose build carries
 * test-keys stays on the splash with the exit dialog, and its button closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aRootedDeviceStaysOnTheSplashWithTheExitDialog() {
        ShadowBuild.setTags("release-keys,test-keys");
        AppStart app = new AppStart();
        Activity splash = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals(1, app.shown.size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.root_dialog_exit_app),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        AppStart.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        AppStart.idle(0);
        assertTrue(splash.isFinishing());
    }
}
