package unnamed;

import android.net.Uri;

/**
 * One font fetched from a font provider: a status code (0 is OK) and the font file's uri.
 */
public class FontFetchResult {
    public final int statusCode;
    public final Uri uri;

    public FontFetchResult(int statusCode, Uri uri) {
        this.statusCode = statusCode;
        this.uri = uri;
    }
}
