package unnamed;

/**
 * A colour whose channels are animated one at a time; the listener hears the colour on each
 * frame.
 */
public class ColorAnimationHost {
    /** Hears the animated colour. */
    public interface OnColorChangedListener {
        void onColorChanged(ColorModel color);
    }

    public final ColorModel color = new ColorModel();
    public OnColorChangedListener listener;
}
