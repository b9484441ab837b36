package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * My Designs' print: the selected design's preview arrived as a bitmap and goes to the print
 * dialog; a failed load tells the user.
 */
public final class PrintImageListener extends CustomTarget<Bitmap> {
    public final MyDesignFragment fragment;

    public PrintImageListener(MyDesignFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (fragment.isAdded()) {
            DesignActions.print(fragment.baseActivity, resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (fragment.isAdded()) {
            fragment.showErrorDialog("Print unavailable!", "Design preview could not be loaded for printing.");
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
