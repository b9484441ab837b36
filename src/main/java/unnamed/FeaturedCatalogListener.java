package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

/**
 * Stores the server's catalogs (new ones inserted, known ones renamed), then starts paging through
 * their sample cards from the first catalog's first page.
 */
public final class FeaturedCatalogListener implements Response.Listener<FeaturedCatalogResponse> {
    public final CatalogSyncer syncer;

    public FeaturedCatalogListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onResponse(FeaturedCatalogResponse response) {
        if (response == null) {
            return;
        }
        ContentResolver resolver = syncer.context.getContentResolver();
        syncer.catalogs.clear();
        for (FeaturedCatalogResponse.Catalog catalog : response.getCatalogs()) {
            if (catalog.catalogId == null) {
                continue;
            }
            CatalogItem item = new CatalogItem(catalog.catalogId, catalog.name, Integer.valueOf(0), "{}");
            ContentValues values = new ContentValues();
            values.put("sync_catalog_name", catalog.name);
            int updated = resolver.update(BusinessCardContentProvider.CATALOG_URI, values, "sync_catalog_id = ?",
                    new String[]{String.valueOf(catalog.catalogId)});
            if (updated == 0) {
                syncer.syncTimeStore.insert(item);
            }
            syncer.catalogs.add(item);
        }
        resolver.notifyChange(BusinessCardContentProvider.CATALOG_URI, null);
        syncer.catalogIndex = 0;
        syncer.page = 1;
        CatalogSyncer.syncCatalogPage(syncer);
    }
}
