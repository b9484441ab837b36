package unnamed;

import android.content.res.Resources;

/** Display density of the screen (pixels per dp), used to turn dp sizes into pixels. */
public final class Dimens {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private Dimens() {
    }
}
