package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row lookups through the content provider ("does a row with this column value exist") and the
 * timestamp format the rows carry.
 */
public final class FontManager {
    public ContentResolver contentResolver;

    public FontManager() {
    }

    public FontManager(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /** Now, in a form that sorts in time order, e.g. "2024-05-01 13:45:10.250". */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    public boolean isRecordExists(Uri uri, String column, long value) {
        if (contentResolver == null || uri == null) {
            return false;
        }
        Cursor cursor = contentResolver.query(uri, null, column + " = ?", new String[]{String.valueOf(value)}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public boolean exists(Uri uri, String column, long value) {
        return isRecordExists(uri, column, value);
    }

    public boolean containsRow(Uri uri, String column, long value) {
        return isRecordExists(uri, column, value);
    }
}
