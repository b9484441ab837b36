package unnamed;

import android.graphics.Color;

/**
 * An RGB colour held as three channel values (0 to 255).
 */
public class ColorModel {
    public int red;
    public int green;
    public int blue;

    public int toColor() {
        return Color.rgb(red, green, blue);
    }
}
