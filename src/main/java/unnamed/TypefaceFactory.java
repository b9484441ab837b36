package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Makes a Typeface from fetched font files.
 */
public class TypefaceFactory {
    public static final TypefaceFactory instance = new TypefaceFactory();

    /** The typeface of the first font that opens, or null when none does. */
    public Typeface createFromFontResults(Context context, FontFetchResult[] fonts, int style) {
        for (FontFetchResult font : fonts) {
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (pfd != null) {
                    Typeface typeface = new Typeface.Builder(pfd.getFileDescriptor()).build();
                    return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
                }
            } catch (IOException | RuntimeException e) {
                // try the next font
            }
        }
        return null;
    }
}
