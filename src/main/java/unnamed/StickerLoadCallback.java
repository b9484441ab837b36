package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;


import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;

/**
 * Receives a sticker image that was loaded asynchronously and places it:
 * - the photo picker's preview: the image goes onto its locked sticker layer at the design's
 *   position, scaled like a local file would be;
 * - the editor's template load: the next sticker id is assigned and the sticker is added like the
 *   editor adds an offline one;
 * - the editor's "replace image": the selected sticker gets the new picture.
 */
public final class StickerLoadCallback extends CustomTarget<Bitmap> {
    public final Object host;
    public final int kind;
    public float stickerWidth;
    public float stickerHeight;
    public float xPos;
    public float yPos;
    public float cardWidth;
    public float cardHeight;
    public double angle;
    public ArrayList<StickerJson> stickerObjects;
    public StickerJson stickerJson;
    public Sticker currentSticker;
    public String path;
    public boolean flag;
    public StickerView view;
    /** True for the editor's template load, false for the photo picker and the replace forms. */
    public final boolean templateLoad;

    /** Photo picker preview. */
    public StickerLoadCallback(PhotoPickerActivity activity, float stickerWidth, float stickerHeight, float xPos,
                               float yPos, float cardWidth, float cardHeight, double angle, int kind) {
        this.host = activity;
        this.kind = kind;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.xPos = xPos;
        this.yPos = yPos;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.angle = angle;
        this.templateLoad = false;
    }

    /** Editor: a sticker of the template being loaded. */
    public StickerLoadCallback(EditorFragment fragment, float stickerWidth, float stickerHeight,
                               ArrayList<StickerJson> stickerObjects, StickerJson stickerJson, float xPos, float yPos,
                               float cardWidth, float cardHeight, double angle, int kind) {
        this.host = fragment;
        this.kind = kind;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.stickerObjects = stickerObjects;
        this.stickerJson = stickerJson;
        this.xPos = xPos;
        this.yPos = yPos;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.angle = angle;
        this.templateLoad = true;
    }

    /** Editor: replace the picture of the selected sticker. */
    public StickerLoadCallback(EditorFragment fragment, Sticker currentSticker, String path, boolean flag,
                               StickerView view, int kind) {
        this.host = fragment;
        this.kind = kind;
        this.currentSticker = currentSticker;
        this.path = path;
        this.flag = flag;
        this.view = view;
        this.templateLoad = false;
    }

    /** Editor: replace the picture of the selected sticker, keeping it centred. */
    public StickerLoadCallback(EditorFragment fragment, Sticker currentSticker, String path, StickerView view) {
        this(fragment, currentSticker, path, true, view, 2);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        try {
            if (host instanceof PhotoPickerActivity) {
                placeInPicker((PhotoPickerActivity) host, bitmap);
            } else if (templateLoad) {
                placeInTemplate((EditorFragment) host, bitmap);
            } else {
                replacePicture((EditorFragment) host, bitmap);
            }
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

    public void placeInTemplate(EditorFragment fragment, Bitmap bitmap) {
        if (!fragment.isAdded() || fragment.stickerView == null || stickerJson == null) {
            return;
        }
        Drawable drawable = new BitmapDrawable(fragment.getResources(), bitmap);
        ImageSticker imageSticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
        fragment.stickerId++;
        if (fragment.cardTemplate != null && fragment.cardTemplate.getStickerJson() != null && stickerObjects != null) {
            int index = stickerObjects.indexOf(stickerJson);
            if (index >= 0 && index < fragment.cardTemplate.getStickerJson().size()) {
                fragment.cardTemplate.getStickerJson().get(index).setId(fragment.stickerId);
            }
        }
        imageSticker.setImageName(stickerJson.getStickerImage());
        imageSticker.setAlpha(stickerJson.getOpacity());
        boolean colored = stickerJson.getColor() != null && !stickerJson.getColor().isEmpty();
        stickerJson.setStickerColorChange(colored);
        imageSticker.setColorChangeable(colored);
        imageSticker.setVisible(stickerJson.getStickerVisible());
        if (colored) {
            imageSticker.setColor(Color.parseColor(AppUtils.normalizeColor(stickerJson.getColor())));
        }
        fragment.stickerView.addSticker(imageSticker, fragment.stickerId, xPos, yPos, cardWidth, cardHeight,
                EditorFragment.scaleFactor, angle, false);
    }

    public void replacePicture(EditorFragment fragment, Bitmap bitmap) {
        if (!fragment.isAdded() || !(currentSticker instanceof ImageSticker)) {
            return;
        }
        ImageSticker imageSticker = (ImageSticker) currentSticker;
        imageSticker.setDrawable(new BitmapDrawable(fragment.getResources(), bitmap));
        imageSticker.setImagePath(path);
        if (view != null) {
            view.invalidate();
        }
    }
}
