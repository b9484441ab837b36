package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.activity.ShareImgActivity;

/**
 * The share screen's saved card arrived as a bitmap for printing (kind 7): it goes to the print
 * dialog.
 */
public final class BitmapLoadListener extends CustomTarget<Bitmap> {
    public final ShareImgActivity activity;
    public final int kind;

    public BitmapLoadListener(ShareImgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        DesignActions.print(activity, resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
