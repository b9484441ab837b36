package unnamed;

import android.net.Uri;

/**
 * Fetches the data behind a uri.
 */
public abstract class UriFetcher {
    public final Uri uri;

    public UriFetcher(Uri uri) {
        this.uri = uri;
    }
}
