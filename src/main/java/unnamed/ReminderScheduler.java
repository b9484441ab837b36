/*
 * Schedules exact wake-up alarms that broadcast to AlarmReceiver, and for some type values also
 * acts as an image-loader factory and a drawable decoder. scheduleReminder reads the last-use date
 * and reminder time from preferences and sets today's calendar to that hour and minute. It then
 * chooses by days since last use: 2 or more goes to scheduleNextDay, 1 to scheduleAlarm, fewer to
 * scheduleThreeDay. With no stored date it goes to scheduleThreeDay. Each schedule method builds
 * the PendingIntent, moves a time already past forward by 1, 2 or 3 days, cancels the pending
 * alarm and sets the new one.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.core.reminder.broadcastreceiver.AlarmReceiver;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ReminderScheduler implements DataLoaderFactory, ResourceDecoder {

    public final int type;

    public final Context context;

    public ReminderScheduler(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        AlarmManager systemService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (systemService != null)
            systemService.cancel(pendingIntent);

    }

    @Override
    public void release(Object resource) {
        Drawable drawable = (Drawable) resource;

    }

    public void scheduleAlarm(Calendar instance) {
        Objects.toString(instance.getTime());
        PendingIntent broadcast;
        // FLAG_IMMUTABLE exists from API 23, so it is used there; older versions use
        // FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = this.context;
            // Request code 333 with the same receiver Intent gives the same PendingIntent here as
            // in scheduleThreeDay and as in scheduleNextDay when it is called with 333, so a
            // cancel in any of these clears an alarm set by another.
            broadcast = PendingIntent.getBroadcast(context, 333, new Intent(this.context, AlarmReceiver.class).putExtra("code", 333), PendingIntent.FLAG_IMMUTABLE);
        } else {
            Context context = this.context;
            broadcast = PendingIntent.getBroadcast(context, 333, new Intent(this.context, AlarmReceiver.class).putExtra("code", 333), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // A time already past moves forward two days. For example, 9:00 checked at 10:00 becomes
        // 9:00 two days later; a future time is kept as it is.
        if (instance.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            instance.add(Calendar.DATE, 2);
        }

        // Any alarm pending for this PendingIntent is cancelled before the new time is set.
        cancelAlarm(broadcast);
        setExactAlarm(instance.getTimeInMillis(), broadcast);
    }

    public void scheduleThreeDay(Calendar instance) {
        PendingIntent broadcast;
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = this.context;
            broadcast = PendingIntent.getBroadcast(context, 333, new Intent(this.context, AlarmReceiver.class).putExtra("code", 333), PendingIntent.FLAG_IMMUTABLE);
        } else {
            Context context = this.context;
            broadcast = PendingIntent.getBroadcast(context, 333, new Intent(this.context, AlarmReceiver.class).putExtra("code", 333), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Here a past time moves forward three days instead of two.
        if (instance.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            Objects.toString(instance.getTime());
            instance.add(Calendar.DATE, 3);
            Objects.toString(instance.getTime());
        }

        // The "3_day" preference defaults to true. When it is false only the cancel runs, which
        // clears any earlier alarm without setting a new one.
        boolean pref = AppPreferences.getInstance().preferences.getBoolean("3_day", true);
        if (pref) {
            cancelAlarm(broadcast);
            setExactAlarm(instance.getTimeInMillis(), broadcast);
            Objects.toString(instance.getTime());
        } else {
            cancelAlarm(broadcast);
            Objects.toString(instance.getTime());
        }
    }

    public void scheduleReminder() {
        // "h:mm a" parses a 12-hour time with the default locale's AM/PM marker; for example,
        // "9:30 PM" gives hour 21 and minute 30.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Calendar instance = Calendar.getInstance();

        String st = "";
        String s = AppPreferences.getInstance().preferences.getString("app_use_date", st);
        // The empty default means no last-use date has been stored yet.
        if (!s.equals(st)) {
            String c = ReminderDateUtils.formatDate(s);
            // Joins the formatted date and the reminder time for parseDateTime. Only the parsed
            // hour and minute are copied onto today's calendar.
            s = c + " " + AppPreferences.getInstance().getReminderTime();
            try {
                Date d = ReminderDateUtils.parseDateTime(s);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                instance.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                instance.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                // Seconds are zeroed, but milliseconds keep the current value.
                instance.set(Calendar.SECOND, 0);
                instance.get(Calendar.HOUR_OF_DAY);
                instance.get(Calendar.MINUTE);
                instance.get(Calendar.DAY_OF_MONTH);
                long daysSinceUse = ReminderDateUtils.daysSinceLastUse();
                // For example, 5 days since last use goes to scheduleNextDay, 1 day to
                // scheduleAlarm, and 0 to scheduleThreeDay.
                if (daysSinceUse >= 2)
                    scheduleNextDay(instance, 333);
                else if (daysSinceUse >= 1) {
                    scheduleAlarm(instance);
                } else scheduleThreeDay(instance);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            try {
                // With no stored date, the reminder time alone is parsed with the "h:mm a"
                // pattern.
                Date d = sdf.parse(AppPreferences.getInstance().getReminderTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                instance.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                instance.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                instance.set(Calendar.SECOND, 0);
                instance.get(Calendar.HOUR_OF_DAY);
                instance.get(Calendar.MINUTE);
                instance.get(Calendar.DAY_OF_MONTH);
                scheduleThreeDay(instance);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like scheduleAlarm, but the request code and the "code" extra come from i, and a past
     * time moves forward only one day.
     */
    public void scheduleNextDay(Calendar instance, int i) {
        Objects.toString(instance.getTime());
        PendingIntent broadcast;
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = this.context;
            broadcast = PendingIntent.getBroadcast(context, i, new Intent(this.context, AlarmReceiver.class).putExtra("code", i), PendingIntent.FLAG_IMMUTABLE);
        } else {
            Context context = this.context;
            broadcast = PendingIntent.getBroadcast(context, i, new Intent(this.context, AlarmReceiver.class).putExtra("code", i), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (instance.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            instance.add(Calendar.DATE, 1);
        }

        cancelAlarm(broadcast);
        setExactAlarm(instance.getTimeInMillis(), broadcast);
    }

    public void setExactAlarm(long j, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager == null) {
            return;
        }

        // From API 31 exact alarms need permission; when canScheduleExactAlarms is false, nothing
        // is scheduled.
        if (Build.VERSION.SDK_INT >= 31) {
            if (alarmManager.canScheduleExactAlarms())
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, j, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, j, pendingIntent);
        }
    }

    @Override
    public DataLoader build(LoaderRegistry imageLoader) {
        // Type 0 passes this object to ResourceLoader as its decoder, type 2 builds a
        // ContextModelLoader, and any other type wraps the registry's Integer-to-InputStream
        // loader.
        switch (type) {
            case 0:
                return new ResourceLoader(this.context, this);
            case 2:
                return new ContextModelLoader(this.context, 2);
            default:
                return new ResourceLoader(this.context, imageLoader.getLoader(Integer.class, InputStream.class));
        }
    }

    @Override
    public Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public Object decodeResource(Resources resources, int i, Resources.Theme theme) {
        Context context = this.context;
        // Loads drawable resource id i with the given theme; getResourceClass reports Drawable as
        // the type this decoder produces.
        return AppUtils.loadDrawable(context, context, i, theme);
    }

}
