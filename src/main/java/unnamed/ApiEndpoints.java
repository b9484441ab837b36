package unnamed;

/**
 * The server endpoints and request settings, as the Application, EditActivity and CatalogSyncer
 * read them: the same values as AppConstants (built from AppUtils once setup() has run), plus the
 * server root, the request timeout and the editor's limits.
 */
public abstract class ApiEndpoints extends AppConstants {
    public static final String SERVER_URL = AppUtils.serviceName;
    public static final Integer REQUEST_TIMEOUT = TIMEOUT_MS;
    /** Most photos the picker lets the user choose for one card. */
    public static final int MAX_IMAGES = 4;
}
