package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Colour and drawable lookup for the app's screens (same lookups as ResourceCompat), and
 * starting an activity with options.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static int getColor(Context context, int colorResId) {
        return ResourceCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ResourceCompat.getDrawable(context, drawableResId);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
