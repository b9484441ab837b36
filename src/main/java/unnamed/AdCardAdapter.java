package unnamed;

import android.content.Context;

/**
 * Cards of in-house ads; opens an ad's link in the given context.
 */
public class AdCardAdapter {
    public Context context;
}
