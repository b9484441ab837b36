package unnamed;

import android.graphics.Bitmap;

/**
 * Told when a bitmap has been decoded.
 */
public interface DecodeListener {
    void onDecodeComplete(BitmapRecycler recycler, Bitmap bitmap);
}
