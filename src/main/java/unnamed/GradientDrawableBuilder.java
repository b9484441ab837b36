/*
 * Builds a GradientDrawable from a style and radius fixed at construction, plus colours and an
 * angle set later, and puts it on an ImageView's background. Callers set the colours and angle
 * before calling build or applyTo. Each call to build makes a new drawable.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/** Builds a GradientDrawable of one style, its colours and angle, and sets it as a background. */
public class GradientDrawableBuilder {
    public final GradientStyle style;
    public final Float radius;
    public int[] colors;
    public float angle;

    public GradientDrawableBuilder(GradientStyle style, Float radius) {
        this.style = style;
        this.radius = radius;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        // Two or more colours are used as given. A single colour is doubled so it paints as a flat
        // fill. Null or empty colours leave the drawable without colours.
        if (colors != null && colors.length >= 2) {
            drawable.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            drawable.setColors(new int[]{colors[0], colors[0]});
        }
        switch (style) {
            case RADIAL:
                drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                // A missing, zero or negative radius falls back to 1 so the radial gradient still
                // has a size.
                drawable.setGradientRadius(radius == null || radius <= 0 ? 1f : radius);
                break;
            case SWEEP:
                drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                break;
            default:
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Only linear gradients use the angle. Radial and sweep ignore it.
                drawable.setOrientation(orientationFor(angle));
                break;
        }
        return drawable;
    }

    public void applyTo(ImageView view) {
        view.setBackground(build());
    }

    /** Nearest of the eight orientations for an angle, measured like CSS (0 = bottom to top). */
    public static GradientDrawable.Orientation orientationFor(float angle) {
        // The angle is first wrapped into 0..360, then rounded to the nearest 45 degree step. For
        // example, -100 wraps to 260, and 260/45 = 5.78 rounds to 6, giving RIGHT_LEFT. 350 gives
        // 7.78, which rounds to 8 and wraps to 0, giving BOTTOM_TOP.
        int step = Math.round((((angle % 360) + 360) % 360) / 45f) % 8;
        switch (step) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 3:
                return GradientDrawable.Orientation.TL_BR;
            case 4:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 7:
                return GradientDrawable.Orientation.BR_TL;
            default:
                return GradientDrawable.Orientation.BOTTOM_TOP;
        }
    }
}
