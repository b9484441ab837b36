package unnamed;

import android.content.Context;

/**
 * Shows the app's own promotion ads; a click opens the ad's link.
 */
public class InHouseAdAdapter {
    public final Context context;

    public InHouseAdAdapter(Context context) {
        this.context = context;
    }
}
