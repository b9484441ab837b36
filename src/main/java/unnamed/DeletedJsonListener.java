/*
 * Deletes every cached card whose json_id appears in the server's removed list. After the deletes
 * it notifies observers of the card table once and asks the syncer's listener to reload.
 */
package unnamed;

import android.content.ContentResolver;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

/** Removes the sample cards the server no longer has. */
public final class DeletedJsonListener implements Response.Listener<IdListResponse> {
    public final CatalogSyncer syncer;

    public DeletedJsonListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onResponse(IdListResponse response) {
        // A null or empty list returns early: nothing is deleted and no reload is requested.
        if (response == null || response.getJsonIdList().isEmpty()) {
            return;
        }
        ContentResolver resolver = syncer.context.getContentResolver();
        for (Integer jsonId : response.getJsonIdList()) {
            // There is one delete per id. An id with no local row deletes nothing, and the loop
            // carries on.
            resolver.delete(BusinessCardContentProvider.JSON_CONTENT_URI, "json_id = ?", new String[]{String.valueOf(jsonId)});
        }
        resolver.notifyChange(BusinessCardContentProvider.JSON_CONTENT_URI, null);
        if (syncer.syncListener != null) {
            syncer.syncListener.onReload();
        }
    }
}
