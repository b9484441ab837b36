package unnamed;

import android.content.Context;

/**
 * Banner of in-house ads; opens an ad's link in the given context.
 */
public class AdBannerAdapter {
    public Context context;
}
