package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's pool of reusable bitmaps (held by TaggedHolder.getPool()): bitmaps are kept by size
 * and config in a SizeStrategy up to maxSize bytes; trimming recycles the least recently pooled
 * ones until the pool fits the given size (0 empties it).
 */
public class ImageCacheTrimmer {
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    public final Object strategy = new SizeStrategy();
    public final Set<Bitmap.Config> allowedConfigs = new HashSet<>(Arrays.asList(Bitmap.Config.values()));
    public long maxSize;
    public long currentSize;
    public int hitCount;
    public int missCount;
    public int putCount;
    public int evictionCount;

    public ImageCacheTrimmer(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Logs the pool's counters. */
    public void dump() {
        Log.v("ow", "Hits=" + hitCount + ", misses=" + missCount + ", puts=" + putCount + ", evictions=" + evictionCount + ", currentSize=" + currentSize + ", maxSize=" + maxSize);
    }

    /** Recycles pooled bitmaps until at most size bytes are held. */
    public synchronized void trimToSize(long size) {
        SizeStrategy sizeStrategy = (SizeStrategy) strategy;
        while (currentSize > size) {
            Bitmap removed = sizeStrategy.removeLast();
            if (removed == null) {
                currentSize = 0;
                return;
            }
            currentSize -= sizeStrategy.getSize(removed);
            evictionCount++;
            removed.recycle();
        }
    }

    /** Trims the pool to the given size; 0 frees every pooled bitmap. */
    public void trimCache(int size) {
        trimToSize(size);
    }
}
