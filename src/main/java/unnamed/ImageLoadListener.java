package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ui.activity.FullScreenActivity;

/**
 * The full-screen viewer's image arrived (0 from a content URI, 1 from a path or URL): it goes
 * into the zoomable view and the spinner goes away; a failure only hides the spinner.
 */
public final class ImageLoadListener extends CustomTarget<Bitmap> {
    public final FullScreenActivity activity;

    public ImageLoadListener(FullScreenActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        hideProgress();
        if (activity.imageView != null) {
            activity.imageView.setImage(ImageSource.bitmap(resource));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        hideProgress();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void hideProgress() {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
