package unnamed;

import android.os.Build;

/**
 * Reports work as constrained when it needs a metered network and none is available.
 */
public final class NetworkMeteredController extends WorkConstraintController {
    public static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

    public NetworkMeteredController(NetworkStateTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpecEntry workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkRequirement.METERED;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkStatus status = (NetworkStatus) value;
        // Before API 26 the metered flag is ignored, and only the connection state counts.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().log(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !status.isConnected;
        }
        // Constrained unless the network is both connected and metered.
        return (status.isConnected && status.isMetered) ? false : true;
    }
}
