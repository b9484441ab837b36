/*
 * Glide listener for the shape editor's bitmaps that pushes each loaded bitmap into the activity's
 * views according to type. It skips any view that is null and does nothing once
 * ShapeCropUtils.isValidActivity rejects the activity. The progress bar is hidden on any failure,
 * but on success only for the photo.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/**
 * Load result of the shape editor's two images: type 0 the shape (the mask and its overlay),
 * type 1 the source photo (the movable sticker). The progress dialog closes once the photo is in.
 */
public class ImageRequestListener implements RequestListener<Bitmap> {
    public final ObCShapeMainActivity activity;
    public final int type;

    public ImageRequestListener(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        AppLog.log("ObCShapeMainActivity", "image load failed: " + model);
        if (ShapeCropUtils.isValidActivity(activity)) {
            activity.hideProgressBar();
        }
        // false leaves the failure to Glide's normal handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (!ShapeCropUtils.isValidActivity(activity) || resource == null) {
            return false;
        }
        // One shape bitmap feeds both the visible overlay and the mask of maskFrameLayout.
        if (type == 0) {
            if (activity.transShapeImage != null) {
                activity.transShapeImage.setImageBitmap(resource);
            }
            if (activity.maskFrameLayout != null) {
                activity.maskFrameLayout.setMask(resource);
            }
        } else {
            if (activity.stickerView != null) {
                activity.stickerView.setImageBitmap(resource);
            }
            activity.hideProgressBar();
        }
        // false lets Glide also deliver the bitmap to the request's target.
        return false;
    }
}
