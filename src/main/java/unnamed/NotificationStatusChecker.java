/*
 * Reports whether notifications are enabled for the app by asking NotificationManagerCompat for
 * the held context; isEnabled gives the same answer.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the system lets this app post notifications.
 */
public final class NotificationStatusChecker {
    public final Context context;

    public NotificationStatusChecker(Context context) {
        this.context = context;
    }

    public boolean areNotificationsEnabled() {
        // Asked on every call, so a change made in system settings shows up at once.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isEnabled() {
        return areNotificationsEnabled();
    }
}
