package unnamed;

/**
 * Passes a tapped text colour on to the colour fragment.
 */
public class TextColorClickCallback {
    public final ColorFragment delegate;

    public TextColorClickCallback(ColorFragment delegate) {
        this.delegate = delegate;
    }
}
