package unnamed;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener of sticker and photo loads: logs a failure (the code names the caller) and
 * leaves the result to the target.
 */
public final class StickerErrorHandler implements RequestListener<Object> {
    public final int code;

    public StickerErrorHandler(int code) {
        this.code = code;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.e("StickerErrorHandler", "Sticker image failed (" + code + "): " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
