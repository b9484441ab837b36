/*
 * The seven lifecycle callbacks here pass each non-optional argument, with its parameter name, to
 * Analytics.checkNotNull and do nothing else. The class is abstract, so a subclass overrides only
 * the events it needs. A subclass that overrides a callback without calling super loses that
 * callback's argument check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {
        Analytics.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Analytics.checkNotNull(activity, "activity");
    }
    @Override
    public void onActivityStopped(Activity activity) {
        Analytics.checkNotNull(activity, "activity");
    }



    @Override
    public void onActivityResumed(Activity activity) {
        Analytics.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Analytics.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
        // This callback is the only one that checks a second argument. savedInstanceState in
        // onActivityCreated is not checked because it is null when an activity starts fresh.
        Analytics.checkNotNull(activity, "activity");
        Analytics.checkNotNull(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Analytics.checkNotNull(activity, "activity");
    }
}
