/*
 * Turns the result of a Dexter multi-permission request into a saved flag. Whether every
 * permission was granted is stored under "open_notification". Only on a full grant, and while
 * ContextChecker still accepts the activity, the activity's alarm permission dialog is shown.
 * Rationale prompts are passed over by continuing the request.
 */
package unnamed;

import android.content.Context;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.util.List;

/**
 * Answer to the home screen's notification permission request: the result is stored as
 * "open_notification"; when allowed, the exact-alarm prompt may follow.
 */
public final class NotificationPermissionListener implements MultiplePermissionsListener {
    public final NEWBusinessCardMainActivity activity;

    public NotificationPermissionListener(NEWBusinessCardMainActivity activity, Context context) {
        // Only the activity is kept; the context argument is not stored.
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        boolean granted = report.areAllPermissionsGranted();
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.editor.putBoolean("open_notification", granted);
        // commit() saves synchronously, so the flag is stored before the dialog opens.
        preferences.editor.commit();
        if (granted && ContextChecker.isAvailable(activity)) {
            activity.showAlarmPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
