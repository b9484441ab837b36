package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

/**
 * The synced catalogs: insert, the list of their ids and each one's last sync time.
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
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "0";
        } finally {
            cursor.close();
        }
    }
}
