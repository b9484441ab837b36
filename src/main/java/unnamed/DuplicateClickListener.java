package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * My Designs action sheet, "duplicate": closes the sheet, saves a copy of the design as a new
 * row and shows the list again.
 */
public final class DuplicateClickListener implements View.OnClickListener {
    public final MyDesignFragment fragment;
    public final BottomSheetDialog dialog;

    public DuplicateClickListener(MyDesignFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!fragment.isAdded() || fragment.baseActivity == null) {
            return;
        }
        DesignActions.duplicate(fragment.baseActivity, fragment.selectedJsonListObj);
        if (fragment.reEditDAO != null) {
            fragment.updateJsonList(fragment.reEditDAO.getAllDesigns());
        }
    }
}
