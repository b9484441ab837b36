package unnamed;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * ImageLoader's default Glide request options; also serves as a plain request listener (with
 * a caller code) that only logs failures and lets the target receive the image.
 */
public class ImageRequestOptions extends RequestOptions implements RequestListener<Object> {
    public final int code;

    public ImageRequestOptions() {
        this(0);
    }

    public ImageRequestOptions(int code) {
        this.code = code;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.e("ImageRequestOptions", "Image load failed (" + code + "): " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
