package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.EditActivity;

import java.util.List;

/**
 * Storage / camera permission answers. Kind 1 (card preview): granted opens the photo picker,
 * otherwise the card opens in the editor without replacing photos. Kind 3 (editor): granted runs
 * the pending state action, a permanent denial offers the app settings.
 */
public final class PermissionListener implements MultiplePermissionsListener {
    public final Object target;
    public final int kind;

    public PermissionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        switch (kind) {
            case 1: {
                EditActivity activity = (EditActivity) target;
                if (!AppUtils.isActivityActive(activity)) {
                    return;
                }
                if (report.areAllPermissionsGranted()) {
                    activity.showImagePicker(activity.designJson);
                } else {
                    activity.openEditor(activity.designJson);
                }
                return;
            }
            default: {
                EditorFragment fragment = (EditorFragment) target;
                if (report.areAllPermissionsGranted()) {
                    fragment.showStateAction();
                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    EditorFragment.showPermissionDialog(fragment);
                }
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
