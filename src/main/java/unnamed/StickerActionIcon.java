/*
 * Draws an icon as a square of side twice the radius, centred on a point, and remembers that
 * point. Later touches are hit-tested against the same circle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom); touching it runs its action (a StickerIconEvent).
 */
public class StickerActionIcon {
    public final Drawable drawable;
    public final int position;
    public Object action;
    public float x;
    public float y;
    public float radius;

    public StickerActionIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    /**
     * Position and radius are stored before the drawable check, so contains still works for an
     * icon without an image.
     */
    public void draw(Canvas canvas, float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // Compares squared distances to avoid a square root: with centre (10,10) and radius 5, the
        // point (13,14) gives 9+16=25, so it counts as inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
