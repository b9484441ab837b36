package unnamed;

import android.content.res.Resources;
import android.net.Uri;

/**
 * Provides resource data by turning resource ids into uris.
 */
public class ResourceUriProvider extends DataProvider {
    public final Resources resources;
    public final UriProviders uriProviders;

    public ResourceUriProvider(Resources resources, UriProviders uriProviders) {
        this.resources = resources;
        this.uriProviders = uriProviders;
    }

    public Uri uriFor(int resourceId) {
        return uriProviders.toUri(resources, resourceId);
    }
}
