/*
 * A Glide listener that ends a load the same way on success or failure: the progress bar is hidden
 * if one was given and, for kind 0 with an activity, EditActivity.onImageLoadStep gets the
 * outcome.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.EditActivity;

/**
 * Request listener of single image loads: reports preloads of a card preview to EditActivity
 * (kind 0) and hides the progress bar shown while an ad image loads.
 */
public final class ImageLoadCallback implements RequestListener<Object> {
    public final int kind;
    private EditActivity editActivity;
    private ProgressBar progressBar;
    private ImageView imageView;
    private String url;

    public ImageLoadCallback(EditActivity activity, int kind) {
        this.kind = kind;
        this.editActivity = activity;
    }

    /**
     * Fixes kind 1, so this form only ever hides the progress bar.
     */
    public ImageLoadCallback(ProgressBar progressBar, ImageView imageView) {
        this.kind = 1;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public ImageLoadCallback(int kind, ImageView imageView, ProgressBar progressBar) {
        this.kind = kind;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Keeps only the url, which appears in the failure log; finish then has nothing to hide or
     * report.
     */
    public ImageLoadCallback(int kind, EditorFragment fragment, String url) {
        this.kind = kind;
        this.url = url;
    }

    private void finish(boolean success) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Both checks are needed: the view constructors leave editActivity null, and kind 0 alone
        // does not guarantee an activity.
        if (editActivity != null && kind == 0) {
            EditActivity.onImageLoadStep(editActivity, success);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.e("ImageLoadCallback", "Image load failed: " + (url != null ? url : model), e);
        finish(false);
        // Returning false lets Glide still deliver the error or placeholder to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        finish(true);
        // false again, so the target still receives the image.
        return false;
    }
}
