package unnamed;

import android.graphics.Typeface;

/**
 * The result of loading a typeface: code 0 with the typeface, or an error code.
 */
public class TypefaceLoadResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceLoadResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
