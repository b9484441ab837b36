package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.view.sticker.StickerView;

import java.util.List;

/**
 * Shared work of the editor's image-load callbacks: once the bitmap is loaded, either swaps it
 * into an existing sticker, or builds an image sticker from an ImageStickerJson / StickerJson
 * (size, path, opacity, colour, visibility) and places it on the matching layer under the
 * entry's id, replacing any sticker that already has that id.
 */
public abstract class StickerImageTarget extends CustomTarget<Bitmap> {
    public final EditorFragment fragment;
    public final int code;
    /** ImageStickerJson or StickerJson to place; null when an existing sticker gets the image. */
    public Object json;
    public List list;
    public float stickerWidth;
    public float stickerHeight;
    public float xPos;
    public float yPos;
    public float cardWidth;
    public float cardHeight;
    public double angle;
    /** Set when the image replaces the one of an existing sticker. */
    public Sticker sticker;
    public String path;
    public StickerView view;
    public boolean flag;

    protected StickerImageTarget(EditorFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    protected void setPlacement(float stickerWidth, float stickerHeight, Object json, float xPos, float yPos, float cardWidth, float cardHeight, double angle) {
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.json = json;
        this.xPos = xPos;
        this.yPos = yPos;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.angle = angle;
    }

    /** Placement read from the entry itself: its size, position and angle. */
    protected void setPlacementFromJson(Object json, float cardWidth, float cardHeight) {
        if (json instanceof ImageStickerJson) {
            ImageStickerJson item = (ImageStickerJson) json;
            setPlacement(item.getWidth(), item.getHeight(), json, item.getXPos(), item.getYPos(), cardWidth, cardHeight, item.getAngle());
        } else if (json instanceof StickerJson) {
            StickerJson item = (StickerJson) json;
            setPlacement(item.getWidth(), item.getHeight(), json, item.getXPos(), item.getYPos(), cardWidth, cardHeight, item.getAngle());
        }
    }

    static int parseColor(String value) {
        String color = value.startsWith("#") ? value : "#" + value;
        if (color.startsWith("#-")) {
            return Integer.parseInt(color.substring(1));
        }
        return Color.parseColor(color);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (fragment != null && (!fragment.isAdded() || fragment.activity == null)) {
            return;
        }
        Drawable drawable = new BitmapDrawable(fragment != null ? fragment.activity.getResources() : view.getResources(), bitmap);
        if (sticker != null) {
            replaceImage(drawable);
        } else if (json != null) {
            place(drawable);
        } else {
            addNew(drawable);
        }
    }

    /**
     * Swaps the loaded image into the existing sticker, which keeps its width, position and matrix
     * and takes the image's proportions, and records the change (logo 5, photo 1).
     */
    protected void replaceImage(Drawable drawable) {
        if (sticker instanceof ImageSticker) {
            ImageSticker image = (ImageSticker) sticker;
            image.setDrawable(drawable);
            if (drawable.getIntrinsicWidth() > 0) {
                image.height = image.width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            }
        }
        sticker.imagePath = path;
        sticker.release();
        if (fragment != null) {
            fragment.backgroundChanged = true;
            fragment.executeWithCallbacks(view == fragment.stickerView ? 5 : 1, sticker);
        }
        if (view != null) {
            view.invalidate();
        }
    }

    /** Adds the image as a new sticker in the middle of the layer, a third of the card wide. */
    protected void addNew(Drawable drawable) {
        if (view == null) {
            return;
        }
        float width = view.cardWidth > 0 ? view.cardWidth : view.getWidth();
        float height = view.cardHeight > 0 ? view.cardHeight : view.getHeight();
        float w = width / 3f;
        float h = drawable.getIntrinsicWidth() > 0 ? w * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() : w;
        ImageSticker newSticker = new ImageSticker(drawable, w, h);
        newSticker.imagePath = path;
        fragment.stickerId++;
        fragment.backgroundChanged = true;
        view.addSticker(newSticker, fragment.stickerId, (width - w) / 2f, (height - h) / 2f, width, height, EditorFragment.scaleFactor, 0, flag);
    }

    /** Builds the sticker from the entry and places it on its layer. */
    protected void place(Drawable drawable) {
        ImageSticker newSticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
        StickerView target;
        int id;
        if (json instanceof ImageStickerJson) {
            ImageStickerJson item = (ImageStickerJson) json;
            target = fragment.imageStickerView;
            newSticker.setImagePath(item.getImageStickerImage());
            if (item.getOpacity() != null) {
                newSticker.setOpacity(item.getOpacity());
            }
            id = idFor(item.getId());
            if (list != null && fragment.cardTemplate != null && fragment.cardTemplate.getImageStickerJson() != null && list.indexOf(item) >= 0) {
                fragment.cardTemplate.getImageStickerJson().get(list.indexOf(item)).setId(id);
            }
        } else {
            StickerJson item = (StickerJson) json;
            target = fragment.stickerView;
            newSticker.setImagePath(item.getStickerImage());
            if (item.getOpacity() != null) {
                newSticker.setOpacity(item.getOpacity());
            }
            newSticker.setColorChangeable(Boolean.TRUE.equals(item.getStickerColorChange()));
            newSticker.setStickerVisible(!Boolean.FALSE.equals(item.getStickerVisible()));
            newSticker.locked = Boolean.TRUE.equals(item.getStickerLock());
            if (item.getColor() != null && !item.getColor().isEmpty()) {
                try {
                    newSticker.setColor(parseColor(item.getColor()));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            id = idFor(item.getId());
            if (list != null && fragment.cardTemplate != null && fragment.cardTemplate.getStickerJson() != null && list.indexOf(item) >= 0) {
                fragment.cardTemplate.getStickerJson().get(list.indexOf(item)).setId(id);
            }
        }
        if (target == null) {
            return;
        }
        target.removeStickerById(id);
        // A sticker of the design is no edit: the layer's listener is not told.
        StickerOperationListener listener = target.onStickerOperationListener;
        target.onStickerOperationListener = null;
        target.addSticker(newSticker, id, xPos, yPos, cardWidth, cardHeight, EditorFragment.scaleFactor, angle, flag);
        keepMatrix(newSticker, json);
        target.onStickerOperationListener = listener;
        fragment.refreshStickerList();
    }

    /** A saved matrix keeps a flip; its scale is already in the entry's size. */
    static void keepMatrix(Sticker sticker, Object json) {
        if (json instanceof StickerJson && !EditorFragment.isMatrixEmpty(((StickerJson) json).getValues())) {
            sticker.matrix.setValues(((StickerJson) json).getValues());
            float scale = sticker.getCurrentScale();
            sticker.matrix.preScale(1 / scale, 1 / scale);
        }
    }

    /**
     * Entries loaded while a template opens (a list is given) get the editor's next running id,
     * which is also written into the matching entry of the editor's cardTemplate. An entry
     * without an id gets the next running id too.
     */
    private int idFor(Integer id) {
        if (list != null || id == null) {
            fragment.stickerId++;
            return fragment.stickerId;
        }
        return id;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
