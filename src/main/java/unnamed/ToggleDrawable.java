/*
 * Wraps a Drawable and forwards drawing, hotspot, state and visibility calls only while enabled is
 * true. While it is false, the wrapped drawable is not drawn and keeps its earlier state. enabled
 * starts as false, so a new ToggleDrawable draws nothing until it is switched on.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public final class ToggleDrawable extends DrawableWrapperCompat
{
    public boolean enabled;

    @Override
    public final void draw(Canvas canvas) {
        if (this.enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public final void setHotspot(float x, float y) {
        if (this.enabled) {
            super.setHotspot(x, y);
        }
    }

    @Override
    public final void setHotspotBounds(int left, int top, int right, int bottom) {
        if (this.enabled) {
            super.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public final boolean setState(int[] stateSet) {
        // Returns false while disabled, reporting that the appearance did not change, and the
        // wrapped drawable's state is left untouched.
        return this.enabled && super.setState(stateSet);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        return this.enabled && super.setVisible(visible, restart);
    }

    public ToggleDrawable(final Drawable drawable) {
        super(drawable);
    }
}
