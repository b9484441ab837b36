/*
 * Static helpers that resolve colour and drawable resource ids through ContextCompat, which
 * chooses the right platform call for the running API level and uses the context's theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Theme-aware colour and drawable lookup for the shape-crop module.
 */
public final class ResourceCompat {

    /**
     * No instances; only the static methods are used.
     */
    private ResourceCompat() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
