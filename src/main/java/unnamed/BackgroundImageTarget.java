/*
 * Glide custom target that wraps a loaded bitmap in a BitmapDrawable. It keeps the drawable on the
 * activity and sets it as the background of the activity's backImage view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** Puts a loaded background image behind the shape (the masked background view). */
public class BackgroundImageTarget extends CustomTarget<Bitmap> {
    public final ObCShapeMainActivity activity;
    public final int type;

    public BackgroundImageTarget(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // If the activity fails ShapeCropUtils.isValidActivity or has no backImage view, the
        // bitmap is dropped. A load finishing after the screen is gone then touches no views.
        if (!ShapeCropUtils.isValidActivity(activity) || activity.backImage == null) {
            return;
        }
        activity.backgroundDrawable = new BitmapDrawable(activity.getResources(), resource);
        activity.backImage.setBackground(activity.backgroundDrawable);
    }

    /**
     * Empty on purpose, so a drawable already set on backImage stays in place when Glide clears
     * the request.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
