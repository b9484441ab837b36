/*
 * Dismisses the action sheet, then, only while the fragment is still attached and has its
 * activity, either shares the selected design's sample image or shows an error dialog explaining
 * why it can't.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * My Designs action sheet, "share": closes the sheet and shares the design's preview image, or
 * says it has none.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MyDesignFragment fragment;
    public final BottomSheetDialog dialog;

    public ShareClickListener(MyDesignFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This check comes after the dismiss, so the sheet always closes even when the fragment
        // has been detached; in that case nothing else happens.
        if (!fragment.isAdded() || fragment.baseActivity == null) {
            return;
        }
        if (DesignActions.hasPreview(fragment.selectedJsonListObj)) {
            AppUtils.shareImage(fragment.baseActivity, fragment.selectedJsonListObj.getSampleImg(), "");
        } else {
            fragment.showErrorDialog("Share unavailable!",
                    "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
        }
    }
}
