/*
 * Applies the server's list of removed catalog ids to local data through the content provider.
 * Each catalog row is deleted together with every cached card that points at it. Observers of the
 * catalog URI are then notified and the syncer's listener is asked to reload.
 */
package unnamed;

import android.content.ContentResolver;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

/** Removes the catalogs the server no longer has, with their sample cards. */
public final class DeletedCatalogListener implements Response.Listener<IdListResponse> {
    public final CatalogSyncer syncer;

    public DeletedCatalogListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onResponse(IdListResponse response) {
        // A null or empty list deletes nothing and triggers no notification and no reload.
        if (response == null || response.getCatalogIdList().isEmpty()) {
            return;
        }
        ContentResolver resolver = syncer.context.getContentResolver();
        for (Integer catalogId : response.getCatalogIdList()) {
            String[] args = {String.valueOf(catalogId)};
            // The same argument is matched against two columns. For example, id 12 removes the
            // catalog row whose sync_catalog_id is 12 and every card whose catalog_id is 12.
            resolver.delete(BusinessCardContentProvider.CATALOG_URI, "sync_catalog_id = ?", args);
            resolver.delete(BusinessCardContentProvider.JSON_CONTENT_URI, "catalog_id = ?", args);
        }
        // The notification is sent once after the loop, not once for each id.
        resolver.notifyChange(BusinessCardContentProvider.CATALOG_URI, null);
        if (syncer.syncListener != null) {
            syncer.syncListener.onReload();
        }
    }
}
