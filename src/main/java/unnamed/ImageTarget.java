package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the shape editor's image loads (2 shape, 3 photo). The bitmap is taken over by
 * ImageRequestListener, so the target only keeps the last one.
 */
public class ImageTarget extends CustomTarget<Bitmap> {
    public final int type;
    public Bitmap bitmap;

    public ImageTarget(int type) {
        this.type = type;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmap = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }
}
