/*
 * A Glide target for a catalog card's sample bitmap. When the bitmap arrives, the matching row of
 * the business-card JSON table gets is_cache set to 1 through the content resolver.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.core.database.providers.BusinessCardContentProvider;

/** Receives a card's sample image in the background; once it is loaded the row counts as cached. */
public final class SampleImageListener extends CustomTarget<Bitmap> {
    public final CatalogSyncer syncer;
    public final int jsonId;

    /**
     * imageUrl is not kept; only jsonId identifies the row to update.
     */
    public SampleImageListener(CatalogSyncer syncer, String imageUrl, int jsonId) {
        this.syncer = syncer;
        this.jsonId = jsonId;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ContentValues values = new ContentValues();
        values.put("is_cache", 1);
        // The bitmap itself is not stored. The where clause binds jsonId as a string, so only rows
        // with that json_id change, and none change if no row matches.
        syncer.context.getContentResolver().update(BusinessCardContentProvider.JSON_CONTENT_URI, values, "json_id = ?",
                new String[]{String.valueOf(jsonId)});
    }

    /**
     * No bitmap is held, so there is nothing to release when the load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
