package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Failure side of the editor's image loads: logs which load (by code) failed and lets the
 * loader go on as usual.
 */
public class ErrorHandler implements RequestListener<Bitmap> {
    public final int code;

    public ErrorHandler(int code) {
        this.code = code;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Log.e("NEWEditorFragment", "image load " + code + " failed: " + model);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
