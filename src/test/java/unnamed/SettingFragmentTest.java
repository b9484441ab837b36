/*
 * Drives the settings screen through the running app: launches from Splash to home, taps its
 * settings button, starts the BaseFragmentActivity that tap asked for, then taps each row and
 * checks the intent it started. The click helper taps, drains the main looper and pops the next
 * started activity, so each row must start an activity of its own or the next assertion reads the
 * wrong intent or a null one. The exact-alarm dialog and the notification switch are checked after
 * the rows, and feedback last, in a second BaseFragmentActivity started from that row's intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;
import com.ui.user_guide.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Settings, reached from home's settings button: share app, feedback mail, about, premium (unpaid),
 * user guide, a social link, the privacy link, the notification switch and its exact-alarm offer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingFragmentTest extends AppStart.WithServer {

    /**
     * Returns null when the tap started nothing, so a caller's getIntExtra or getComponent then
     * throws instead of passing.
     */
    static Intent click(Activity from, int id) {
        AppStart.tap(from.findViewById(id));
        AppStart.idle(0);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void settingsRowsStartWhatTheyName() throws Exception {
        AppStart app = new AppStart();
        Activity home = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        Intent open = click(home, R.id.btnSetting);
        // EXTRA_FRAGMENT_SIGNUP picks the screen BaseFragmentActivity shows: 1 for settings here,
        // and below 5 for about, 3 for premium and 4 for feedback.
        assertEquals(1, open.getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        Activity settings = app.start(BaseFragmentActivity.class, open);
        AppStart.screenshot(settings, "settings");
        String store = "http://play.google.com/store/apps/details?id=com.businesscardmaker";

        // Share is wrapped in another intent's EXTRA_INTENT, as a chooser is, so the ACTION_SEND
        // intent is read out of it; its text ends with a space and the store link.
        Intent share = click(settings, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + store));

        assertEquals(5, click(settings, R.id.btnAboutUs).getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        Intent premium = click(settings, R.id.btnPremium);
        assertEquals(3, premium.getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        // The premium screen learns where it was opened from through the "bundle" extra's
        // come_from, here "setting".
        assertEquals("setting", premium.getBundleExtra("bundle").getString("come_from"));
        assertEquals(UserGuideActivity.class.getName(), click(settings, R.id.btnUserGuide).getComponent().getClassName());
        assertEquals("https://facebook.com/examplestudio/", click(settings, R.id.btnFacebook).getDataString());
        assertEquals("https://studio.example/privacy-policy/", click(settings, R.id.btnPrivacyPolicy).getDataString());

        // The switch only mirrors the system state (stored as open_notification) and opens the
        // app's notification settings.
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("open_notification", false));
        // Notifications on but no exact-alarm permission: the switch offers the alarm settings.
        Dialog alarm = ShadowDialog.getLatestDialog();
        // The dialog was shown while the settings screen started; getLatestDialog only returns the
        // last dialog shown, so another dialog opened on the way would be checked instead.
        assertTrue(alarm.isShowing());
        // Yes starts the system's exact-alarm request screen for this package, named by a
        // "package:" data URI.
        AppStart.tap(alarm.findViewById(R.id.txtViewRE_Yes));
        Intent exact = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", exact.getAction());
        assertEquals("package:com.businesscardmaker", exact.getDataString());
        // A down and an up at the same time and point inside the switch make one press; the press
        // does not toggle a stored value but starts the system notification settings, with the
        // package in the APP_PACKAGE extra.
        long t = SystemClock.uptimeMillis();
        settings.findViewById(R.id.switchNotification).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settings.findViewById(R.id.switchNotification).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent notifications = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals("com.businesscardmaker", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // Feedback opens its screen; sending writes a mail with the app name in the subject.
        Intent feedbackScreen = click(settings, R.id.btnFeedBack);
        assertEquals(4, feedbackScreen.getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        BaseFragmentActivity feedback = (BaseFragmentActivity) app.start(BaseFragmentActivity.class, feedbackScreen);
        // The first fragment of the feedback activity is taken to be the feedback screen.
        FeedbackFragment fragment = (FeedbackFragment) feedback.getSupportFragmentManager().getFragments().get(0);
        fragment.messageText.setText("Great app");
        // The root's child at index 2 is taken as the send button; reordering the layout's
        // children would tap another view.
        AppStart.tap(((android.view.ViewGroup) fragment.getView()).getChildAt(2));
        // The mail is wrapped like the share: ACTION_SENDTO, subject "FeedBack (" plus the app
        // name plus ")", and the typed message as text.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("FeedBack (" + feedback.getString(R.string.app_name) + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Great app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
