package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the reminder: the stored last-use date ("app_use_date", DateFormats.dateFormat) and
 * the reminder time ("h:mm a").
 */
public final class ReminderDateUtils {
    private ReminderDateUtils() {
    }

    /** The day part ("yyyy-MM-dd") of a stored last-use date; the text itself if it has none. */
    public static String formatDate(String storedDate) {
        try {
            Date date = DateFormats.dateFormat.parse(storedDate);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (ParseException e) {
            return storedDate;
        }
    }

    /** Parses "yyyy-MM-dd h:mm a". */
    public static Date parseDateTime(String dateTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US).parse(dateTime);
    }

    /** Whole days from the stored last-use date to now; 0 when none is stored. */
    public static long daysSinceLastUse() {
        String stored = AppPreferences.getInstance().preferences.getString("app_use_date", "");
        if (stored.isEmpty()) {
            return 0;
        }
        try {
            Date last = DateFormats.dateFormat.parse(stored);
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - last.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
