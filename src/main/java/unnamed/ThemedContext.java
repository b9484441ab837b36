package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** The activity wrapped in the colour picker's light or dark theme. */
public class ThemedContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
