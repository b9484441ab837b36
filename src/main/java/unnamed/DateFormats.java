package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats: the app-use date written at start and the rating session start time.
 */
public final class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat SESSION_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private DateFormats() {
    }
}
