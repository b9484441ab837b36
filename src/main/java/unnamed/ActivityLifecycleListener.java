/*
 * Handles activity creation: checks the new activity through Analytics.checkNotNull, then passes
 * it to AppLogger.attachActivity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Analytics.checkNotNull(activity, "activity");
        int createdCount = ActivityTracker.createdCount;
        AppLogger.attachActivity(activity);
    }
}
