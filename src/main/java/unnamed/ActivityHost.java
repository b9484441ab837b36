package unnamed;

import android.app.Activity;

/**
 * Holds the activity a screen part works in.
 */
public class ActivityHost {
    public Activity baseActivity;
}
