package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a fonts content provider and releases it when done.
 */
public interface FontContentQuery {

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
