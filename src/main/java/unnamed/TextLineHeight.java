/*
 * Passes a unit and a line height straight to TextView.setLineHeight(unit, value).
 */
package unnamed;

import android.widget.TextView;

public abstract class TextLineHeight {

    public static void applyLineHeight(TextView view, int dimensionUnit, float lineHeight) {

        view.setLineHeight(dimensionUnit, lineHeight);
    }
}
