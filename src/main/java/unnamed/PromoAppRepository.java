package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the in-house promo module keeps its small state (the "promo_apps" preferences).
 */
public class PromoAppRepository {
    public static final String PREFS = "promo_apps";

    public final Context context;
    public final SharedPreferences preferences;

    public PromoAppRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
