/*
 * Draws its drawable into a box from (0,0) to the rounded width and height, applying the inherited
 * opacity and colour state at every draw, so changes made through the setters show on the next
 * drawContent. Several setters only forward to inherited ones.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable (an image or a logo), at a given size in card units, with
 * opacity and an optional tint colour.
 */
public class ImageSticker extends Sticker {
    public Drawable drawable;
    public float width;
    public float height;

    public ImageSticker(Drawable drawable) {
        // Uses the drawable's intrinsic pixel size as the sticker size.
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public ImageSticker(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        // Rounds half up, so a width of 10.5 reports 11.
        return Math.round(width);
    }

    @Override
    public int getHeight() {
        return Math.round(height);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // Treats opacity as a percentage and maps it to alpha 0–255 with integer division: 50
        // gives 12750 / 100 = 127.
        drawable.setAlpha(opacity * 255 / 100);
        // SRC_IN keeps the image's shape and alpha but paints it in the colour; passing null
        // clears a tint left from an earlier draw.
        drawable.setColorFilter(colorApplied ? new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) : null);
        drawable.draw(canvas);
    }

    /** Tints the image with the colour; -2, the editor's "no colour" value, removes the tint. */
    @Override
    public void setColor(int color) {
        this.color = color;
        this.colorApplied = color != -2;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public void setImageName(String name) {
        this.imagePath = name;
    }

    public void setColorChangeable(boolean changeable) {
        setColorChangeEnabled(changeable);
    }

    public void setVisible(boolean visible) {
        setStickerVisible(visible);
    }

    public void setAlpha(int opacity) {
        setOpacity(opacity);
    }

    public void updateOpacity(int opacity) {
        setOpacity(opacity);
    }
}
