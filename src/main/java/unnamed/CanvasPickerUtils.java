package unnamed;

import android.content.Context;

/** Context check of the canvas colour picker. */
public final class CanvasPickerUtils {
    private CanvasPickerUtils() {
    }

    public static boolean isValidContext(Context context) {
        return ColorPickerUtils.isValidContext(context);
    }
}
