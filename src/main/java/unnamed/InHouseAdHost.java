package unnamed;

import android.content.Context;

/**
 * Screen part showing in-house ads; opens an ad's link in the given context.
 */
public class InHouseAdHost {
    public Context context;
}
