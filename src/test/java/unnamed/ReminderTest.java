package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.core.reminder.broadcastreceiver.AlarmReceiver;
import com.ui.AppStart;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Date;

/**
 * The reminder (jobs 2-3): Splash sets an exact RTC_WAKEUP alarm (request code 333) for
 * AlarmReceiver at the reminder time, a number of days ahead that depends on the last use date;
 * without the exact-alarm permission it sets none; the alarm posts a notification opening the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** Starts Splash after the app was last used daysAgo days ago; returns the alarm it set. */
    private ShadowAlarmManager.ScheduledAlarm splashAfter(int daysAgo) {
        // 12:00 AM has always passed today, so the code's shift of days ahead always applies.
        AppPreferences.getInstance().editor.putString("reminder_time", "12:00 AM");
        AppPreferences.getInstance().editor.putString("app_use_date",
                DateFormats.dateFormat.format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L - 60_000L))).commit();
        new AppStart().start(SplashActivity.class, null);
        return shadowOf(alarms).peekNextScheduledAlarm();
    }

    /** Midnight, shift days from today. */
    private static long expectedMinute(int shift) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 0);
        at.set(Calendar.MINUTE, 0);
        at.add(Calendar.DATE, shift);
        return at.getTimeInMillis() / 60_000L;
    }

    @Test
    public void splashSetsTheReminderByLastUseAndTheAlarmPostsTheNotification() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager.ScheduledAlarm alarm = splashAfter(3);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(expectedMinute(1), alarm.getTriggerAtMs() / 60_000L);
        assertEquals(333, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm = splashAfter(1);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size()); // the earlier one was replaced
        assertEquals(expectedMinute(2), alarm.getTriggerAtMs() / 60_000L);

        shadowOf(alarms).fireAlarm(alarm);
        AppStart.idle(0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(333);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void withoutTheExactAlarmPermissionNoAlarmIsSet() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        assertNull(splashAfter(3));
    }
}
