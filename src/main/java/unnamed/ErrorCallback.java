package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.EditActivity;

/**
 * The error side of a template image's preload on the card preview: records why it failed.
 */
public final class ErrorCallback implements RequestListener<Object> {
    public final EditActivity activity;

    public ErrorCallback(EditActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        // The success listener (ImageLoadCallback) already counts this image as failed; this one
        // only records why.
        AppLogger.log("EditActivity", "preload failed: " + model + (e != null ? " " + e.getMessage() : ""));
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
                                   boolean isFirstResource) {
        return false;
    }
}
