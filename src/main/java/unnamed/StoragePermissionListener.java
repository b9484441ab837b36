/*
 * Dexter delivers the outcome of a multi-permission request here; the activity and type are fixed
 * at construction.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.List;

/** Storage permission answer before a save: granted goes ahead, refused re-enables the button. */
public class StoragePermissionListener implements MultiplePermissionsListener {
    public final ObCShapeMainActivity activity;
    public final int type;

    public StoragePermissionListener(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Only when every permission is granted does the activity's stored pendingAction run
        // through finishOrSave; a partial grant counts as refused.
        if (report.areAllPermissionsGranted()) {
            activity.finishOrSave(activity.pendingAction);
        } else {
            // Clearing isSaving lets the save be started again.
            activity.isSaving = false;
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues straight to the system dialog without showing a rationale.
        token.continuePermissionRequest();
    }
}
