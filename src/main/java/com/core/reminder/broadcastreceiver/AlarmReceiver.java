/*
 * Posts one reminder notification each time the alarm broadcast arrives, unless the user has
 * disabled notifications. On API 26 and later it first makes sure the channel exists. The alarm's
 * request code serves as both the PendingIntent's request code and the notification id, so alarms
 * with different codes produce separate notifications.
 */
package com.core.reminder.broadcastreceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.businesscardmaker.R;
import com.ui.activity.SplashActivity;

/**
 * Receives the reminder alarm set by ReminderScheduler (extra "code", the alarm's request code)
 * and posts the reminder notification; tapping it opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 333 is used when the intent or its extra is missing.
        int code = intent != null ? intent.getIntExtra("code", 333) : 333;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // When notifications are off, the method returns before the channel is created.
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        // Channels exist only from API 26. Creating a channel that already exists does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Reminders",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (system != null) {
                system.createNotificationChannel(channel);
            }
        }
        Intent open = new Intent(context, SplashActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents from API 31. FLAG_UPDATE_CURRENT reuses a
        // PendingIntent with the same code and replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, code, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String appName = context.getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.ic_popup_reminder)
                .setContentTitle(appName)
                .setContentText("Your business card is waiting. Tap to continue designing.")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // notify can throw SecurityException, for example when the notification permission is
        // missing. The error is printed and nothing is posted.
        try {
            manager.notify(code, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
