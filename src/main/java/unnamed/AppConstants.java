/*
 * Gathers the app's fixed configuration as static fields: host and path strings copied from
 * AppUtils, server endpoint strings each made by BundleFactory.concat from a base URL and a method
 * name, a request timeout, and several fixed flags and integers. The class is abstract and has
 * only static members, so callers read the values straight off the type and never need an
 * instance.
 */
package unnamed;

public abstract class AppConstants {

    public static final String BASE_HOST = AppUtils.BASE_HOST;
    public static final String SECONDARY_PATH = AppUtils.SECONDARY_PATH;
    /**
     * Endpoint fields take AppUtils.API_URL as their base unless noted otherwise.
     */
    public static final String LOGIN_GUEST = BundleFactory.concat(AppUtils.API_URL, "doLoginForGuest");
    public static final String CORRUPTED_FONT_LIST = BundleFactory.concat(AppUtils.API_URL, "getCorruptedFontList");
    public static final String SAMPLE_WEBP_JSON = BundleFactory.concat(AppUtils.API_URL, "getJsonSampleDataWithLastSyncTime_webp");
    public static final String FEATURED_SAMPLE_WEBP = BundleFactory.concat(AppUtils.API_URL, "getFeaturedJsonSampleData_webp");
    public static final String CATALOG_BY_SUBCATEGORY = BundleFactory.concat(AppUtils.API_URL, "getCatalogBySubCategoryId");
    public static final String CONTENT_BY_CATALOG  = BundleFactory.concat(AppUtils.API_URL, "getContentByCatalogId");
    public static final String IMAGES_BY_CATALOG = BundleFactory.concat(AppUtils.API_URL, "getImagesByCatalogId");
    public static final String IMAGES_BY_CATALOG_ALT = BundleFactory.concat(AppUtils.API_URL, "getImagesByCatalogId");
    /**
     * This one alone is built on AppUtils.LINK_API_URL instead of AppUtils.API_URL.
     */
    public static final String LINK_WITH_SYNC_TIME = BundleFactory.concat(AppUtils.LINK_API_URL, "getLinkWithLastSyncTime");
    public static final String SEARCH_CATALOG_BY_SUBCATEGORY = BundleFactory.concat(AppUtils.API_URL, "searchCatalogBySubCategoryId");
    public static final String SEARCH_TAG_BY_SUBCATEGORY = BundleFactory.concat(AppUtils.API_URL, "getSearchTagBySubCategoryId");

    public static final String BASE_PATH = AppUtils.BASE_PATH;
    public static final String JSON_DATA = BundleFactory.concat(AppUtils.API_URL, "getJsonData");
    public static final String ALL_FONTS_BY_CATALOG = BundleFactory.concat(AppUtils.API_URL, "getAllFontsByCatalogId");

    public static final String DELETED_CATALOG_ID = BundleFactory.concat(AppUtils.API_URL, "getDeletedCatalogId");
    public static final String DELETED_JSON_ID = BundleFactory.concat(AppUtils.API_URL, "getDeletedJsonId");
    public static final String CATALOGS_BY_TYPE_WEBP = BundleFactory.concat(AppUtils.API_URL, "getCatalogsByTypeInWebp");

    /**
     * 60 * 1_000 is 60000 milliseconds, one minute, held boxed as an Integer.
     */
    public static final Integer TIMEOUT_MS = 60 * 1_000;

    public static final boolean ENABLED = true;
    public static final int INT_ONE = 1;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int INT_FOUR = 4;
    /**
     * Same value as INT_ONE, but held as an Integer object.
     */
    public static final Integer BOXED_ONE = 1;
    public static final int CARD_LIST_TYPE = 1;
    public static final String VIDEO_TUTORIAL_LINK = AppUtils.tutorialVideoUrl;

}
