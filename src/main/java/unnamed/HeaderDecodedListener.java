package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Scales an image down while it is decoded so its width is at most reqWidth and its larger side
 * at most maxSize.
 */
public class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int reqWidth;
    public final int maxSize;

    public HeaderDecodedListener(int reqWidth, int maxSize, DecodeOptions options) {
        this.reqWidth = reqWidth;
        this.maxSize = maxSize;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        float scale = 1f;
        if (reqWidth > 0 && size.getWidth() > reqWidth) {
            scale = reqWidth / (float) size.getWidth();
        }
        int larger = Math.max(size.getWidth(), size.getHeight());
        if (maxSize > 0 && larger * scale > maxSize) {
            scale = maxSize / (float) larger;
        }
        if (scale < 1f) {
            decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
        }
    }
}
