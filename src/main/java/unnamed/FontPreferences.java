package unnamed;

import android.content.SharedPreferences;

/** The font picker's stored flags (e.g. "ob_font_is_confirmation"); the app's preference store. */
public class FontPreferences {
    private static FontPreferences instance;

    public SharedPreferences preferences;

    public static FontPreferences getInstance() {
        if (instance == null) {
            instance = new FontPreferences();
        }
        instance.preferences = AppPreferences.getInstance().preferences;
        return instance;
    }
}
