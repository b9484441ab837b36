package unnamed;

import android.net.Uri;

/**
 * Makes the fetcher for a uri.
 */
public interface UriFetcherFactory {
    UriFetcher createLoader(Uri uri);
}
