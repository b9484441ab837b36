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
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-us prompt opened from Settings: four stars or more open the store link and mark the
 * app rated; fewer turn the prompt into a feedback mail. The app start counts launches in the
 * prompt's own preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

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

    static Dialog rate(Activity settings, float stars) {
        settings.findViewById(R.id.btnRateUs).performClick();
        AppStart.idle(0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        find(sheet, RatingBar.class, 0).setRating(stars);
        find(sheet, Button.class, 0).performClick();
        AppStart.idle(0);
        return sheet;
    }

    @Test
    public void highRatingsOpenTheStoreAndLowOnesTheFeedbackMail() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, app.getSharedPreferences(app.getPackageName() + ".obrateusdialog", 0)
                .getInt("obrateusdialog_number_of_app_launches", 0));

        Intent open = new Intent(app, BaseFragmentActivity.class).putExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 1);
        Activity settings = new AppStart().start(BaseFragmentActivity.class, open);

        Dialog low = rate(settings, 3);
        assertTrue(low.isShowing());
        assertEquals(null, shadowOf(settings).peekNextStartedActivity());
        find(low, EditText.class, 0).setText("Needs more fonts");
        find(low, Button.class, 0).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("FeedBack (" + app.getString(R.string.app_name) + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Needs more fonts", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("is_rated", false));

        Dialog high = rate(settings, 4);
        assertNotSame(low, high);
        assertFalse(high.isShowing());
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("is_rated", false));
    }
}
