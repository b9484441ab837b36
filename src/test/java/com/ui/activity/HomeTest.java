/*
 * Launches home from the splash and checks what it shows and starts. The tests cover saved designs
 * in the My Designs strip with the resume prompt, the settings, create and more-apps buttons, the
 * error view when no catalog is available and its retry, and the Back sequence. saveDesign inserts
 * designs straight into the provider before home starts. started drains the intents that an
 * activity has started until one of the wanted type appears, and other test classes use it as
 * well.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.AppPreferences;
import unnamed.DialogPresenter;

/**
 * The home screen reached from the splash: My Designs strip, resume-last-edit prompt, the buttons,
 * the categories' error view and its retry, and Back (rate-us, then "press back again").
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppStart.WithServer {

    /** The database helper outlives a test in this JVM: each test starts with no saved design. */
    @Before
    public void noSavedDesigns() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
    }

    /**
     * The splash is launched and the AppStart waits until home is the front activity.
     */
    static NEWBusinessCardMainActivity home() {
        return (NEWBusinessCardMainActivity) new AppStart().launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
    }

    /** A design saved earlier, as the editor stores it. */
    static int saveDesign(int jsonId, String updatedTime) {
        ContentValues values = new ContentValues();
        // The show_last_edit_dialog flag is set on every design this helper saves; the
        // resume-prompt test uses these designs.
        values.put("json_data", "{\"json_id\":" + jsonId + ",\"is_offline\":1,\"width\":1050.0,\"height\":600.0,"
                + "\"show_last_edit_dialog\":true}");
        values.put("updated_time", updatedTime);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The row id is parsed from the Uri that insert returns; it is the re_edit_id that home
        // passes on.
        return (int) ContentUris.parseId(resolver.insert(BusinessCardContentProvider.CONTENT_URI, values));
    }

    /** Waits for the activity to start a screen of the given type, and returns its intent. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // A one-element array lets the lambda store its result.
        Intent[] found = new Intent[1];
        AppStart.waitFor(() -> {
            // Started intents are consumed until one of the wanted type is found. Those of other
            // types are discarded, and those after the match stay queued for later calls. If none
            // matches within the wait, the result is null.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void savedDesignsShowAndTheNewestUnfinishedOneCanBeResumed() {
        // The updated_time values set the order: the later one must come first in the strip.
        int older = saveDesign(1001, "2024-01-01 10:00:00");
        int newest = saveDesign(1003, "2024-02-01 10:00:00");
        NEWBusinessCardMainActivity home = home();
        // the "create" tile, the two designs (newest first), the "see more" tile
        assertEquals(4, home.myDesignList.getAdapter().getItemCount());
        // Index 0 of myDesigns is the create tile, so index 1 is the newest design.
        assertEquals(newest, (int) home.myDesigns.get(1).getReEdit_Id());
        assertEquals(View.VISIBLE, home.seeAllButton.getVisibility());
        AlertDialog resume = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(resume.isShowing());
        // Accepting the prompt reopens the newest design in the preview screen, with the
        // from-my-design flag set.
        AppStart.tap(resume.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent edit = started(home, EditActivity.class);
        assertEquals(newest, edit.getIntExtra("re_edit_id", -1));
        assertTrue(edit.getBooleanExtra("is_come_from_my_design", false));
        home.myDesignList.scrollToPosition(2);
        AppStart.idle(600);
        AppStart.tap(home.myDesignList.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(older, started(home, EditActivity.class).getIntExtra("re_edit_id", -1));
        // the strip's first tile creates a card, its last opens My Designs
        for (int[] tile : new int[][] {{0, 2}, {3, 10}}) {
            home.myDesignList.scrollToPosition(tile[0]);
            AppStart.idle(600);
            AppStart.tap(home.myDesignList.findViewHolderForAdapterPosition(tile[0]).itemView);
            assertEquals(tile[1], started(home, BaseFragmentActivity.class).getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        }
    }

    @Test
    public void aFreshStartShowsNoDesignsAndTheButtonsOpenTheirScreens() {
        NEWBusinessCardMainActivity home = home();
        assertEquals(View.GONE, home.myDesignList.getVisibility());
        assertEquals(View.GONE, home.seeAllButton.getVisibility());
        assertEquals(View.VISIBLE, home.createButton.getVisibility());
        // Each pair is {button id, EXTRA_FRAGMENT_SIGNUP value that the started screen must get}.
        int[][] buttons = {{R.id.btnSetting, 1}, {R.id.btnCreateYourOwn, 2}};
        for (int[] button : buttons) {
            AppStart.tap(home.findViewById(button[0]));
            assertEquals(button[1], started(home, BaseFragmentActivity.class).getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        }
        AppStart.tap(home.findViewById(R.id.btnMoreApp));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // More Apps opens a store view through the market scheme, not a web link.
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void theErrorViewShowsWhenNoCatalogCanBeHadAndRetriesTheSync() {
        // With the server down and the catalog table emptied before home starts, home has no
        // catalog to show.
        AppServer.stop();
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CATALOG_URI, null, null);
        AppPreferences.getInstance().editor.putString("category_with_sample_sync", "").commit();
        NEWBusinessCardMainActivity home = home();
        assertTrue(AppStart.waitFor(() -> home.errorView.getVisibility() == View.VISIBLE));
        assertEquals(0, home.categoryList.getAdapter().getItemCount());
        try {
            // The server is restarted on its usual port so the retry can reach it. The checked
            // exception is wrapped because the test method declares none.
            AppServer.start(AppServer.DEFAULT_PORT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppStart.tap(home.errorView);
        // The retry shows its progress bar as soon as it is tapped, before the sync answers.
        assertEquals(View.VISIBLE, home.errorProgressBar.getVisibility());
        assertTrue(AppStart.waitFor(() -> home.categoryList.getVisibility() == View.VISIBLE));
        // After the retry, both categories that the server serves are listed and the error view is
        // gone.
        assertEquals(2, home.categoryList.getAdapter().getItemCount());
        assertEquals(View.GONE, home.errorView.getVisibility());
    }

    @Test
    public void backAsksForARatingOnceThenToPressBackAgain() {
        // The launch count is reset so the rate-us condition starts from zero in this JVM.
        DialogPresenter.launchCount = 0;
        NEWBusinessCardMainActivity home = home();
        home.onBackPressed();
        BottomSheetDialog rateUs = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(rateUs.isShowing());
        rateUs.dismiss();
        home.onBackPressed();
        assertEquals("press back again to exit app !", ShadowToast.getTextOfLatestToast());
        assertTrue(home.backPressedOnce);
        // a third Back within two seconds ends the process (System.exit), after that it asks again
        AppStart.idle(2000);
        // Two seconds of idling clear the flag again, so the next Back would ask once more.
        assertEquals(false, home.backPressedOnce);
    }
}
