package unnamed;

/**
 * The colour a colour controller starts from.
 */
public class ColorSource {
    public int color;
}
