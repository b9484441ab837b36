package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the MediaStore thumbnail rows for a media uri.
 */
public interface ThumbnailQuery {

    Cursor queryVideoThumbnail(Uri uri);
}
