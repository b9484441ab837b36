package unnamed;

import android.content.Context;

/**
 * List of advertised apps; opens an app's link in the given context.
 */
public class AdListAdapter {
    public Context context;
}
