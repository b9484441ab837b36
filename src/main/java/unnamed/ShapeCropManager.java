package unnamed;

import android.app.Activity;

/**
 * What the host app sets before it starts the shape-crop editor: the listener that opens its
 * purchase screen, the purchase state, theme, the source image and the analytics source.
 */
public class ShapeCropManager {
    private static ShapeCropManager instance;

    public Listener listener;
    public boolean isPurchased;
    public boolean useDarkTheme;
    public boolean useRoundedProgressDialog;
    public String sourceImagePath = "";
    public String analyticsSource = "";

    public static ShapeCropManager getInstance() {
        if (instance == null) {
            instance = new ShapeCropManager();
        }
        return instance;
    }

    /** Host app callback of the shape-crop editor. */
    public interface Listener {
        void showPurchaseScreen(Activity activity);
    }
}
