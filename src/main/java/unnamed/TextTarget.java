package unnamed;

import android.widget.TextView;

/**
 * Holds the text view a helper works on.
 */
public final class TextTarget {
    public TextTarget(TextView textView) {
    }
}
