package unnamed;

import android.content.res.Resources;

/**
 * Holds the resources and the providers that turn resource ids into uris.
 */
public class ResourceUriProvider extends DataProvider {
    public final Resources resources;
    public final UriProviders uriProviders;

    public ResourceUriProvider(Resources resources, UriProviders uriProviders) {
        this.resources = resources;
        this.uriProviders = uriProviders;
    }
}
