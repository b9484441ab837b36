/*
 * Wraps the content provider's catalog table (CATALOG_URI) and, for building the home list, its
 * card table (JSON_CONTENT_URI). Rows are keyed by sync_catalog_id. CatalogPageListener writes
 * last_sync_time into them, and getLastSyncTime reads it back for the next request.
 * saveCategoriesWithSamples joins each catalog with its stored cards and writes the whole list as
 * JSON into a preference that feeds CategoryAdapter's rows. Every method returns early or empty
 * when contentResolver is null, as the no-argument constructor leaves it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The synced catalogs: insert, the list of their ids, each one's last sync time and the home
 * screen's catalog list.
 */
public final class CatalogRepository {
    public ContentResolver contentResolver;

    public CatalogRepository() {
    }

    public CatalogRepository(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    public void insert(CatalogItem item) {
        if (contentResolver == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // Inserts without first checking for an existing row with this sync_catalog_id.
        values.put("sync_catalog_id", item.getCatalogId());
        values.put("sync_catalog_name", item.getName());
        values.put("offline_json", item.getOffline_json());
        values.put("is_offline", item.getIs_offline());
        contentResolver.insert(BusinessCardContentProvider.CATALOG_URI, values);
    }

    public ArrayList<Integer> getCatalogIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (contentResolver == null) {
            return ids;
        }
        // Lists the oldest updated_time first; only the sync_catalog_id column is fetched, so
        // getInt(0) reads it.
        Cursor cursor = contentResolver.query(BusinessCardContentProvider.CATALOG_URI, new String[]{"sync_catalog_id"}, null, null, "updated_time ASC");
        if (cursor == null) {
            return ids;
        }
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * Writes the home screen's catalog list (pref category_with_sample_sync): every stored catalog,
     * newest first, with its sample cards: the bundled ones from its offline_json, the synced ones
     * from the cards the sync stored for it.
     */
    public void saveCategoriesWithSamples() {
        if (contentResolver == null) {
            return;
        }
        CategoryResponse.SyncData data = new CategoryResponse.SyncData();
        Gson gson = new Gson();
        try (Cursor cursor = contentResolver.query(BusinessCardContentProvider.CATALOG_URI, null, null, null, "updated_time DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                CatalogItem item = new CatalogItem(cursor.getInt(cursor.getColumnIndexOrThrow("sync_catalog_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("sync_catalog_name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_offline")),
                        cursor.getString(cursor.getColumnIndexOrThrow("offline_json")));
                // Bundled catalogs (is_offline 1) keep their stored offline_json. Any other value
                // has it rebuilt from the card table, so a synced catalog with no stored cards
                // gets an empty image_list.
                if (item.getIs_offline() != 1) {
                    JsonArray cards = new JsonArray();
                    try (Cursor cardCursor = contentResolver.query(BusinessCardContentProvider.JSON_CONTENT_URI, null,
                            "catalog_id = ?", new String[]{String.valueOf(item.getCatalogId())}, "updated_time DESC")) {
                        while (cardCursor != null && cardCursor.moveToNext()) {
                            // rowToJson turns each card row into a JSON object, and the cards stay
                            // newest first.
                            cards.add(CardFragment.rowToJson(cardCursor));
                        }
                    }
                    JsonObject imageList = new JsonObject();
                    // Wrapped as {"image_list":[...]}, the shape that CategoryAdapter.sampleCards
                    // parses through ImageListModel.
                    imageList.add("image_list", cards);
                    item.setOffline_json(gson.toJson(imageList));
                }
                data.getCategoryList().add(item);
            }
        }
        CategoryResponse response = new CategoryResponse();
        response.setData(data);
        // The whole list is serialised under "data" of a CategoryResponse; commit writes
        // synchronously before returning.
        AppPreferences.getInstance().editor.putString("category_with_sample_sync", gson.toJson(response));
        AppPreferences.getInstance().editor.commit();
    }

    /** The catalog's last sync time, or "0" (everything) before its first sync. */
    public String getLastSyncTime(int catalogId) {
        if (contentResolver == null) {
            return "0";
        }
        Cursor cursor = contentResolver.query(BusinessCardContentProvider.CATALOG_URI, new String[]{"last_sync_time"},
                "sync_catalog_id = ?", new String[]{String.valueOf(catalogId)}, null);
        if (cursor == null) {
            return "0";
        }
        try {
            // Only the first matching row is read; a missing row and a NULL last_sync_time both
            // fall through to "0".
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "0";
        } finally {
            cursor.close();
        }
    }
}
