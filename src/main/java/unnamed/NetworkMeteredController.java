/*
 * A WorkManager constraint controller for work that needs a metered network. isConstrained returns
 * true while the constraint is not met. That is the negation of whether the work may run.
 */
package unnamed;

import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState status = (NetworkState) value;
        // Before API 26 the metered flag is not checked. Any connected network counts as
        // satisfying the constraint.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !status.isConnected();
        }
        // Example: a connected but unmetered network gives true, so the work stays blocked. Only a
        // network that is both connected and metered gives false.
        return (status.isConnected() && status.isMetered()) ? false : true;
    }
}
