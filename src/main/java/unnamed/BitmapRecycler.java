/*
 * Keeps at most one spare bitmap: a mutable, unrecycled bitmap replaces and recycles the one held,
 * and any other non-null bitmap is recycled at once.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Keeps bitmaps that are no longer used, for reuse.
 */
public class BitmapRecycler {
    private final ArrayDeque<Bitmap> pool = new ArrayDeque<>();

    public synchronized void put(Bitmap bitmap) {
        if (bitmap != null && bitmap.isMutable() && !bitmap.isRecycled()) {
            Bitmap old = pool.poll();
            // The held bitmap put again is pushed back, not recycled.
            if (old != null && old != bitmap) {
                old.recycle();
            }
            pool.push(bitmap);
        } else if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
