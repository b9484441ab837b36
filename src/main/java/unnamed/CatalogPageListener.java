package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.util.Log;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

/**
 * Stores one page of a catalog's sample cards, then asks for the next page, or moves on to the
 * next catalog after recording this catalog's sync time. After the last catalog the json-id check
 * and sample image loads run (syncStep 0) and the screen is told to reload.
 */
public final class CatalogPageListener implements Response.Listener<CatalogPageResponse> {
    private static final String TAG = "CatalogSyncer";

    public final CatalogSyncer syncer;
    public final int catalogId;

    public CatalogPageListener(CatalogSyncer syncer, int catalogId) {
        this.syncer = syncer;
        this.catalogId = catalogId;
    }

    @Override
    public void onResponse(CatalogPageResponse response) {
        if (response == null) {
            return;
        }
        ContentResolver resolver = syncer.context.getContentResolver();
        for (CatalogPageResponse.SampleCard sample : response.getCards()) {
            CardModel card = sample.toCardModel();
            storeCard(resolver, card);
            syncer.items.add(card);
        }
        Log.i(TAG, "catalog " + catalogId + " page " + syncer.page + ": " + response.getCards().size() + " cards");
        if (response.hasNextPage()) {
            syncer.page++;
            CatalogSyncer.syncCatalogPage(syncer);
            return;
        }
        storeSyncTime(resolver, catalogId, response.getLastSyncTime());
        syncer.page = 1;
        syncer.catalogIndex++;
        if (syncer.catalogIndex < syncer.catalogs.size()) {
            CatalogSyncer.syncCatalogPage(syncer);
        } else {
            syncer.syncStep(0);
            if (syncer.syncListener != null) {
                syncer.syncListener.onReload();
            }
        }
    }

    /** Updates the card's row (by json_id), or inserts it when there is none. */
    public static void storeCard(ContentResolver resolver, CardModel card) {
        ContentValues values = TaskDispatcher.toContentValues(card);
        int updated = resolver.update(BusinessCardContentProvider.JSON_CONTENT_URI, values, "json_id = ?",
                new String[]{String.valueOf(card.getJsonId())});
        if (updated == 0) {
            resolver.insert(BusinessCardContentProvider.JSON_CONTENT_URI, values);
        }
        resolver.notifyChange(BusinessCardContentProvider.JSON_CONTENT_URI, null);
    }

    /** Records the server's sync time on the catalog's row, so the next sync asks only for changes. */
    public static void storeSyncTime(ContentResolver resolver, int catalogId, String lastSyncTime) {
        if (lastSyncTime == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("last_sync_time", lastSyncTime);
        resolver.update(BusinessCardContentProvider.CATALOG_URI, values, "sync_catalog_id = ?",
                new String[]{String.valueOf(catalogId)});
    }
}
