package unnamed;

import android.graphics.Typeface;

/**
 * A font offered by the text effect list: its name and loaded typeface.
 */
public class FontItem {
    public String name;
    public Typeface typeface;
}
