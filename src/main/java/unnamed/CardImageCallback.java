/*
 * Both Glide outcomes go to finish, which picks the spinner to hide by the target's runtime type.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A card or promo image finished loading (or failed): its spinner goes away. Kinds: 0 in-house
 * promo row, 4 catalog card, 6 saved design (a failure shows the "preview failed" overlay),
 * 15 the share screen's preview.
 */
public final class CardImageCallback implements RequestListener<Drawable> {
    public final Object target;

    /**
     * kind is not stored; the target's class alone decides what finish does.
     */
    public CardImageCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> glideTarget, boolean isFirstResource) {
        finish(false);
        // Returning false lets Glide carry on and hand the failure or the image to the target as
        // usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> glideTarget, DataSource dataSource,
                                   boolean isFirstResource) {
        finish(true);
        return false;
    }

    /**
     * A target of any other type is left untouched.
     */
    public void finish(boolean success) {
        if (target instanceof InHouseAdHolder) {
            hide(((InHouseAdHolder) target).progressBar);
        } else if (target instanceof CategoryCardHolder) {
            hide(((CategoryCardHolder) target).progressBar);
        } else if (target instanceof DesignHolder) {
            DesignHolder holder = (DesignHolder) target;
            hide(holder.progressBar);
            // Only a failed load shows the overlay; a later success does not hide one shown
            // earlier.
            if (!success && holder.imgPreviewFailed != null) {
                holder.imgPreviewFailed.setVisibility(View.VISIBLE);
            }
        } else if (target instanceof com.ui.activity.ShareImgActivity) {
            com.ui.activity.ShareImgActivity activity = (com.ui.activity.ShareImgActivity) target;
            hide(activity.progressBar);
        }
    }

    /**
     * Accepts null, for holders whose layout has no spinner.
     */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
