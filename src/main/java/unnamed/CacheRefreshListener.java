/*
 * Takes a successful quick-page response, stores each sample card through
 * CatalogPageListener.storeCard, then asks the syncer's listener to reload.
 */
package unnamed;

import android.content.ContentResolver;

import com.android.volley.Response;

/** Stores the first cards across all catalogs (the cached quick page) and tells the screen. */
public final class CacheRefreshListener implements Response.Listener<CatalogPageResponse> {
    public final CatalogSyncer syncer;

    public CacheRefreshListener(CatalogSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onResponse(CatalogPageResponse response) {
        // A null response stores nothing, and no reload is signalled.
        if (response == null) {
            return;
        }
        ContentResolver resolver = syncer.context.getContentResolver();
        for (CatalogPageResponse.SampleCard sample : response.getCards()) {
            CatalogPageListener.storeCard(resolver, sample.toCardModel());
        }
        // The reload runs only after every card has been stored.
        if (syncer.syncListener != null) {
            syncer.syncListener.onReload();
        }
    }
}
