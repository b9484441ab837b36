package unnamed;

/**
 * An RGB colour held as three channel values (0 to 255).
 */
public class ColorModel {
    public int red;
    public int green;
    public int blue;
}
