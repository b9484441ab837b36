package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The rate-us prompt opened by home's Back and from Settings: four stars or more mark the app
 * rated and, as the store's review does not show here, open the store link once; fewer turn the
 * prompt into a feedback mail. The app start counts launches in the prompt's own preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest extends AppStart.WithServer {

    static <T extends View> T find(View view, Class<T> type, int index, int[] seen) {
        if (type.isInstance(view) && seen[0]++ == index) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, index, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(Dialog dialog, Class<T> type, int index) {
        return find(dialog.getWindow().getDecorView(), type, index, new int[1]);
    }

    /** Gives the shown prompt a rating and taps its rate button; the dialog goes on to its next step. */
    static Dialog rate(float stars) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        find(sheet, RatingBar.class, 0).setRating(stars);
        AppStart.tap(find(sheet, Button.class, 0));
        AppStart.idle(0);
        return sheet;
    }

    /** How many times the activity opened the store page since the last call; waits for the review's answer. */
    static int storeOpens(Activity activity) {
        String store = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        int[] opens = new int[1];
        BooleanSupplier opened = () -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                opens[0] += Intent.ACTION_VIEW.equals(next.getAction()) && store.equals(next.getDataString()) ? 1 : 0;
            }
            return opens[0] > 0;
        };
        AppStart.waitFor(opened);
        AppStart.idle(3000);
        opened.getAsBoolean();
        return opens[0];
    }

    @Test
    public void aHighRatingFromHomesBackOrSettingsOpensTheStoreOnceALowOneTheFeedbackMail() {
        Context app = RuntimeEnvironment.getApplication();
        // The prompt counts its showings per process: start as a fresh process does.
        DialogPresenter.launchCount = 0;
        AppStart start = new AppStart();
        Activity home = start.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        assertEquals(1, app.getSharedPreferences(app.getPackageName() + ".obrateusdialog", 0)
                .getInt("obrateusdialog_number_of_app_launches", 0));

        // Home's first Back offers the prompt; five stars open the store once.
        home.onBackPressed();
        assertFalse(rate(5).isShowing());
        assertEquals(1, storeOpens(home));
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("is_rated", false));

        Activity settings = PurchaseTest.click(start, home, R.id.btnSetting);
        AppStart.tap(settings.findViewById(R.id.btnRateUs));
        Dialog low = rate(3);
        assertTrue(low.isShowing());
        assertEquals(0, storeOpens(settings));
        find(low, EditText.class, 0).setText("Needs more fonts");
        AppStart.tap(find(low, Button.class, 0));
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("FeedBack (" + app.getString(R.string.app_name) + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Needs more fonts", mail.getStringExtra(Intent.EXTRA_TEXT));

        AppStart.tap(settings.findViewById(R.id.btnRateUs));
        Dialog high = rate(4);
        assertNotSame(low, high);
        assertFalse(high.isShowing());
        assertEquals(1, storeOpens(settings));
    }
}
