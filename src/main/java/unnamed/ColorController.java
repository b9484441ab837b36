package unnamed;

/**
 * Ties a colour source to the listener told about colour changes.
 */
public class ColorController {
    public final ColorSource source;
    public final ColorChangeListener listener;

    public ColorController(ColorSource source, ColorChangeListener listener) {
        this.source = source;
        this.listener = listener;
    }
}
