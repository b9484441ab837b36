package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider and releases it when done.
 */
public interface ProviderQueryWrapper {

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
