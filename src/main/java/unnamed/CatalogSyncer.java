/*
 * Drives catalog and design syncing against a remote API and loads sample images for designs
 * stored on the device. Each network method reads the saved auth token first. When the token is
 * missing, it calls fetchConfig with a step code and returns, so the guest-login listener receives
 * that code. Otherwise it serializes a request with Gson, adds a Bearer header and queues a POST
 * through TaggedHolder, but only when the network is up. Results arrive in listener objects that
 * are given this syncer, so paging state (page, catalogIndex, catalogs, items) is shared between
 * syncCatalogPage and those listeners.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one set of stores built on the app's ContentResolver plus one image loader; the static
 * methods take the syncer as a parameter instead of using this.
 */
public final class CatalogSyncer {

    public final Context context;
    /**
     * A TaskDispatcher whose payload is the ContentResolver and whose target is a Gson instance;
     * syncStep casts both back to read cached designs and parse their json_data.
     */
    public final TaskDispatcher cacheDb;
    /**
     * Supplies the last sync time for each catalog and the stored catalog id list.
     */
    public final CatalogRepository syncTimeStore;
    public final FontManager jsonStore;
    /**
     * Not final: loadImageNow and loadSampleImage create a new loader whenever this is null.
     */
    public ImageLoader imageLoader;
    public ReloadListener syncListener;

    /**
     * Page number of the current catalog, starting at 1; when it is 1, syncCatalogPage clears
     * items before sending its request.
     */
    public int page = 1;
    /**
     * Holds CatalogItem entries; syncCatalogPage casts the element at catalogIndex to that type.
     */
    public final ArrayList catalogs = new ArrayList();
    public final ArrayList items = new ArrayList();

    /**
     * Index into catalogs; once it reaches catalogs.size(), syncCatalogPage resolves catalog id 0
     * and sends nothing.
     */
    public int catalogIndex = 0;
    public int subCategoryId = 0;

    public CatalogSyncer(Context context) {
        this.context = context;

        // Constructed with 25 and false; payload and target must be set here because syncStep
        // casts them to ContentResolver and Gson.
        TaskDispatcher dispatcher = new TaskDispatcher(25, false);
        dispatcher.payload = context.getContentResolver();
        dispatcher.target = new Gson();
        this.cacheDb = dispatcher;

        CatalogRepository repository = new CatalogRepository();
        repository.contentResolver = context.getContentResolver();
        this.syncTimeStore = repository;

        FontManager fontManager = new FontManager();
        fontManager.contentResolver = context.getContentResolver();
        this.jsonStore = fontManager;

        this.imageLoader = new ImageLoader(context);
        // Read from a string resource, so Integer.valueOf throws NumberFormatException and
        // construction fails if the resource is not a decimal integer.
        this.subCategoryId = Integer.valueOf(context.getString(R.string.sticker_sub_cat_id));
    }

    /**
     * Requests one page of up to 100 designs for the catalog at catalogIndex, sending that
     * catalog's stored last sync time; results go to CatalogPageListener, which is also given the
     * catalog id, and errors go to CatalogPageErrorListener.
     */
    public static void syncCatalogPage(CatalogSyncer syncer) {
        Context ctx = syncer.context;
        try {
            String token = AppPreferences.getInstance().getAuthToken();
            // With a missing or empty token, asks for a guest login with step code 1 and stops;
            // nothing else is queued in this call.
            if (token == null || token.length() == 0) {
                syncer.fetchConfig(1);
                return;
            }
            ArrayList catalogList = syncer.catalogs;

            int catalogId;
            // Example: catalogs has 3 entries and catalogIndex is 3, so the else branch yields 0
            // and the method returns without a request.
            if (catalogList.size() > syncer.catalogIndex) {
                CatalogItem catItem = (CatalogItem) catalogList.get(syncer.catalogIndex);
                catalogId = catItem.getCatalogId();
            } else {
                catalogId = 0;
            }

            if (catalogId == 0) {
                return;
            }

            // Only the first page resets the accumulated items; later pages add to what earlier
            // pages left in the list.
            if (syncer.page == 1) {
                syncer.items.clear();
            }

            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPage(syncer.page);
            catalogRequest.setCatalogId(catalogId);
            catalogRequest.setItemCount(100);
            catalogRequest.setSubCategoryId(syncer.subCategoryId);
            catalogRequest.setLastSyncTime(syncer.syncTimeStore.getLastSyncTime(catalogId));

            String body = new Gson().toJson(catalogRequest, CatalogRequest.class);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String sampleUrl = ApiEndpoints.SAMPLE_WEBP_JSON;
            JsonPostRequest request = new JsonPostRequest(
                    sampleUrl, body, CatalogPageResponse.class, headers,
                    new CatalogPageListener(syncer, catalogId),
                    new CatalogPageErrorListener(syncer)
            );

            // When offline, the request is built but never queued, so no listener fires and the
            // caller gets no callback.
            if (AppUtils.isNetworkAvailable(ctx)) {
                request.setShouldCache(false);
                // Timeout from ApiEndpoints with one retry; with a backoff multiplier of 1.0,
                // Volley doubles the timeout for that retry (T becomes 2T).
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
                TaggedHolder.getInstance(ctx).addToRequestQueue(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Fetches a fixed 7-item page across all catalogs (catalog id 0) with last sync time "0",
     * using the current page value; results go to CacheRefreshListener. With no token it asks for
     * a guest login with code 4.
     */
    public static void refreshCatalogCache(CatalogSyncer syncer) {
        Context ctx = syncer.context;
        try {
            String token = AppPreferences.getInstance().getAuthToken();
            if (token == null || token.length() == 0) {
                syncer.fetchConfig(4);
                return;
            }

            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPage(syncer.page);
            catalogRequest.setCatalogId(0);
            catalogRequest.setItemCount(7);
            catalogRequest.setSubCategoryId(syncer.subCategoryId);
            catalogRequest.setLastSyncTime("0");

            String body = new Gson().toJson(catalogRequest, CatalogRequest.class);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String sampleUrl = ApiEndpoints.SAMPLE_WEBP_JSON;

            JsonPostRequest request = new JsonPostRequest(
                    sampleUrl,
                    body,
                    CatalogPageResponse.class,
                    headers,
                    new CacheRefreshListener(syncer),
                    new CacheRefreshErrorListener(syncer)
            );

            if (AppUtils.isNetworkAvailable(ctx)) {
                request.addParam("api_name", sampleUrl);
                request.addParam("request_json", body);
                // Caching is on, and the existing entry for this cache key is invalidated with
                // fullExpire false; in Volley this marks the entry soft-expired, so it can still
                // be delivered while a fresh response is fetched.
                request.setShouldCache(true);
                TaggedHolder.getInstance(ctx).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
                TaggedHolder.getInstance(ctx).addToRequestQueue(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Creates the loader if needed, then starts an immediate-priority load; the callbacks are
     * built only from the codes 11 and 9 and are not given the syncer.
     */
    public static void loadImageNow(CatalogSyncer syncer, String url) {
        if (syncer.imageLoader == null) {
            syncer.imageLoader = new ImageLoader(syncer.context);
        }
        syncer.imageLoader.loadImage(
                url,
                new EmptyImageLoadCallback(11),
                new StickerErrorHandler(9),
                LoadPriority.IMMEDIATE
        );
    }

    /**
     * Starts a low-priority background load of one design's sample image; SampleImageListener
     * receives this syncer, the URL and the json id. Exceptions are printed and ignored.
     */
    public final void loadSampleImage(int jsonId, String imageUrl) {
        try {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(context);
            }
            imageLoader.loadImageAsync(
                    imageUrl,
                    new EmptyImageLoadCallback(10),
                    new SampleImageListener(this, imageUrl, jsonId),
                    LoadPriority.LOW
            );
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Requests a guest login with an empty JSON object and no headers, handing nextStep to
     * GuestLoginListener. Callers pass 0 (syncCatalogs), 1 (syncCatalogPage), 2 (syncJsonIds), 3
     * (syncSubCategories) and 4 (refreshCatalogCache); this numbering is separate from the step
     * values syncStep accepts.
     */
    public final void fetchConfig(int nextStep) {
        try {
            String url = ApiEndpoints.LOGIN_GUEST;
            String body = "{}";
            JsonPostRequest request = new JsonPostRequest(
                    url,
                    body,
                    GuestLoginResponse.class,
                    null,
                    new GuestLoginListener(this, nextStep),
                    new GuestLoginErrorListener(this)
            );
            Context ctx = context;
            if (AppUtils.isNetworkAvailable(ctx)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
                TaggedHolder.getInstance(ctx).addToRequestQueue(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Posts the catalog id list from syncTimeStore, together with subCategoryId, to the
     * deleted-catalog endpoint; the response goes to DeletedCatalogListener. With no token it asks
     * for a guest login with code 3.
     */
    public final void syncSubCategories() {
        Context ctx = context;
        try {
            String token = AppPreferences.getInstance().getAuthToken();
            if (token == null || token.length() == 0) {
                fetchConfig(3);
                return;
            }

            IdListRequest idRequest = new IdListRequest();
            ArrayList catalogIds = syncTimeStore.getCatalogIds();
            idRequest.setCatalogIdList(catalogIds);
            idRequest.setSubCategoryId(subCategoryId);

            String body = new Gson().toJson(idRequest, IdListRequest.class);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String url = ApiEndpoints.DELETED_CATALOG_ID;
            JsonPostRequest request = new JsonPostRequest(url, body, IdListResponse.class, headers, new DeletedCatalogListener(this), new DeletedCatalogErrorListener(this));

            if (AppUtils.isNetworkAvailable(ctx)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
                TaggedHolder.getInstance(ctx).addToRequestQueue(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Posts the json ids returned by cacheDb.getJsonIds() to the deleted-json endpoint; the
     * response goes to DeletedJsonListener. With no token it asks for a guest login with code 2.
     */
    public final void syncJsonIds() {
        Context ctx = context;
        try {
            String token = AppPreferences.getInstance().getAuthToken();
            if (token == null || token.length() == 0) {
                fetchConfig(2);
                return;
            }

            IdListRequest idRequest = new IdListRequest();
            ArrayList jsonIds = cacheDb.getJsonIds();
            idRequest.setJsonIdList(jsonIds);

            String body = new Gson().toJson(idRequest, IdListRequest.class);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String url = ApiEndpoints.DELETED_JSON_ID;
            JsonPostRequest request = new JsonPostRequest(url, body, IdListResponse.class, headers, new DeletedJsonListener(this), new DeletedJsonErrorListener(this));

            if (AppUtils.isNetworkAvailable(ctx)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
                TaggedHolder.getInstance(ctx).addToRequestQueue(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Requests featured catalogs; the body sets only subCategoryId, so the other CatalogRequest
     * fields keep their defaults. With no token it asks for a guest login with code 0.
     */
    public final void syncCatalogs() {
        Context ctx = context;
        try {
            String token = AppPreferences.getInstance().getAuthToken();
            if (token == null || token.length() == 0) {
                fetchConfig(0);
                return;
            }

            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setSubCategoryId(subCategoryId);

            String body = new Gson().toJson(catalogRequest, CatalogRequest.class);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String url = ApiEndpoints.FEATURED_SAMPLE_WEBP;
            JsonPostRequest request = new JsonPostRequest(url, body, FeaturedCatalogResponse.class, headers, new FeaturedCatalogListener(this), new FeaturedCatalogErrorListener(this));

            if (AppUtils.isNetworkAvailable(ctx)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
                TaggedHolder.getInstance(ctx).addToRequestQueue(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Starts a sync round at the given step (see syncStep). */
    public final void startSync(int step) {
        syncStep(step);
    }

    /**
     * Step 0 runs syncJsonIds and then loads sample images for non-cached designs stored on the
     * device; step 1 runs syncSubCategories; step 2 runs syncCatalogs; any other value does
     * nothing.
     */
    public final void syncStep(int step) {
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    syncCatalogs();
                }
            } else {
                syncSubCategories();
            }
        } else {
            // The request is only queued here, so the local query below runs at once on the
            // current data, not after the server answers.
            syncJsonIds();

            ArrayList<CardModel> cacheList = new ArrayList<>();
            TaskDispatcher cacheDb = this.cacheDb;

            if (cacheDb != null) {
                ArrayList<CardModel> bucket = cacheList;
                // Casts back the ContentResolver that the constructor stored as the dispatcher's
                // payload.
                ContentResolver resolver = (ContentResolver) cacheDb.payload;

                Uri TABLE_URI = BusinessCardContentProvider.JSON_CONTENT_URI;

                // Non-cached designs whose sample images still need loading
                if (resolver != null && TABLE_URI != null) {
                    // A null projection returns all columns; rows with is_cache 0 come back
                    // ordered by json_id ascending.
                    Cursor cursor = resolver.query(
                            TABLE_URI, null, "is_cache = ?",
                            new String[]{String.valueOf(0)},
                            "json_id ASC"
                    );

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                CardModel card = new CardModel();
                                // getColumnIndex returns -1 for a missing column, which makes the
                                // following get call fail, so the table must have each of these
                                // columns.
                                card.setCatalogId(cursor.getInt(cursor.getColumnIndex("catalog_id")));
                                card.setName(cursor.getString(cursor.getColumnIndex("catalog_name")));
                                card.setSampleImage(cursor.getString(cursor.getColumnIndex("sample_image")));
                                card.setJsonId(cursor.getInt(cursor.getColumnIndex("json_id")));

                                String jsonStr = cursor.getString(cursor.getColumnIndex("json_data"));
                                Gson gson = (Gson) cacheDb.target;
                                // Parses the stored JSON into a CardDesign with the Gson kept as
                                // the dispatcher's target.
                                card.setJsonData(gson.fromJson(jsonStr, CardDesign.class));

                                card.setIs_cache(cursor.getInt(cursor.getColumnIndex("is_cache")));
                                card.setIsFeatured(cursor.getInt(cursor.getColumnIndex("is_featured")));
                                card.setIsFree(cursor.getInt(cursor.getColumnIndex("is_free")));

                                bucket.add(card);
                            } while (cursor.moveToNext());
                        }
                        // The cursor is closed only after the loop has read every row, including
                        // when the result is empty.
                        cursor.close();
                    }

                    String.valueOf(bucket.size());
                }

                // Starts one low-priority image load per row; for example, three uncached designs
                // trigger three loadSampleImage calls.
                for (CardModel item : cacheList) {
                    String url = item.getSampleImage();
                    int jsonId = item.getJsonId();
                    loadSampleImage(jsonId, url);
                }
            }
        }
    }
}
