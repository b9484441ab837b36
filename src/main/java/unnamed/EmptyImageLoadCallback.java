package unnamed;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A request listener that does nothing beyond logging a failure (the code names the caller);
 * the view or target gets the image as usual.
 */
public final class EmptyImageLoadCallback implements RequestListener<Object> {
    public final int code;

    public EmptyImageLoadCallback(int code) {
        this.code = code;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.e("EmptyImageLoadCallback", "Image load failed (" + code + "): " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
