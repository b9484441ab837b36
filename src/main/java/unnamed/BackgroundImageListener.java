/*
 * Glide listener for a background bitmap load. A failure writes the model to the app log under the
 * shape editor's tag. Both callbacks return false.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Load result of a background image in the shape editor; failures are only logged. */
public class BackgroundImageListener implements RequestListener<Bitmap> {
    public final int type;

    public BackgroundImageListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        AppLog.log("ObCShapeMainActivity", "background image failed: " + model);
        // Returning false leaves the failure unhandled here, so Glide still passes it to the
        // request's target and error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
