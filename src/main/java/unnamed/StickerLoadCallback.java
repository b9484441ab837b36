package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;


import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

/**
 * Receives a sticker image that was loaded asynchronously for the photo picker's preview: the
 * image goes onto its locked sticker layer at the design's position, scaled like a local file
 * would be. The editor's sticker loads go through ImageStickerLoadCallback.
 */
public final class StickerLoadCallback extends CustomTarget<Bitmap> {
    public final Object host;
    public float stickerWidth;
    public float stickerHeight;
    public float xPos;
    public float yPos;
    public float cardWidth;
    public float cardHeight;
    public double angle;

    /** Photo picker preview. */
    public StickerLoadCallback(PhotoPickerActivity activity, float stickerWidth, float stickerHeight, float xPos,
                               float yPos, float cardWidth, float cardHeight, double angle, int kind) {
        this.host = activity;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.xPos = xPos;
        this.yPos = yPos;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.angle = angle;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        try {
            placeInPicker((PhotoPickerActivity) host, bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void placeInPicker(PhotoPickerActivity activity, Bitmap source) {
        if (!AppUtils.isActivityValid(activity) || activity.stickerContainer == null) {
            return;
        }
        float width = stickerWidth;
        float height = stickerHeight;
        // The same fit as the picker's local files: keep the aspect ratio inside the sticker box.
        if (source.getWidth() > source.getHeight()) {
            height = source.getHeight() / (source.getWidth() / stickerWidth);
        } else {
            width = source.getWidth() / (source.getHeight() / stickerHeight);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, (int) width), Math.max(1, (int) height), true);
        ImageSticker imageSticker = new ImageSticker(new BitmapDrawable(activity.getResources(), scaled));
        activity.stickerContainer.addImageSticker(imageSticker, 0, xPos, yPos, cardWidth, cardHeight,
                activity.density, angle, false);
    }
}
