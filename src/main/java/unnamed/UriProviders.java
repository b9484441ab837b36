package unnamed;

/**
 * The uri providers a ResourceUriProvider holds (DEFAULT).
 */
public class UriProviders {
    public static final UriProviders DEFAULT = new UriProviders();
}
