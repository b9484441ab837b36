package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

/**
 * Turns a resource id into its android.resource uri.
 */
public class UriProviders {
    public static final UriProviders DEFAULT = new UriProviders();

    public Uri toUri(Resources resources, int resourceId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resourceId))
                .appendPath(resources.getResourceTypeName(resourceId))
                .appendPath(resources.getResourceEntryName(resourceId))
                .build();
    }
}
