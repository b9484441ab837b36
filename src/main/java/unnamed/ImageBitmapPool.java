package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/** Glide's bitmap pool with a size trim the shape editor calls (0 empties it). */
public class ImageBitmapPool extends LruBitmapPool {
    public ImageBitmapPool(long maxSize) {
        super(maxSize);
    }

    public void trimToSize(int size) {
        if (size <= 0) {
            clearMemory();
        } else if (getCurrentSize() > size) {
            setSizeMultiplier((float) size / getMaxSize());
            setSizeMultiplier(1f);
        }
    }
}
