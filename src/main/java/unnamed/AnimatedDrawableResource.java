package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;

/**
 * A decoded animated image; its size estimate is width * height * 4 bytes.
 */
public class AnimatedDrawableResource extends ResourceHandle {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable, int kind) {
        super(drawable);
        this.drawable = drawable;
    }

    @Override
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * 2;
    }
}
