package unnamed;

import android.content.Context;

/**
 * Screen part showing promoted apps; opens an app's link in the given context.
 */
public class PromoAdHost {
    public Context context;
}
