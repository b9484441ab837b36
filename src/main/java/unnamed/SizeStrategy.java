package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.SizeConfigStrategy;

/**
 * Glide's size-and-config keyed bitmap pool strategy, with the log text for a pooled size.
 */
public class SizeStrategy extends SizeConfigStrategy {
    public static String getBitmapString(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
