/*
 * Handles the "delete" entry of a saved design's bottom sheet in My Designs. The sheet closes
 * first, then a yes/no dialog is built from string resources. Only on yes is the selected design
 * removed through DesignActions.delete and the list reloaded from reEditDAO.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.businesscardmaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * My Designs action sheet, "delete": closes the sheet, asks to confirm, then removes the design
 * and shows the list again.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final MyDesignFragment fragment;
    public final BottomSheetDialog dialog;

    public DeleteClickListener(MyDesignFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The sheet is dismissed before this check, so it closes even when the fragment is
        // detached. A detached fragment cannot resolve the getString calls below, so the method
        // stops here.
        if (!fragment.isAdded() || fragment.baseActivity == null) {
            return;
        }
        ConfirmDialog confirm = ConfirmDialog.newInstance(fragment.getString(R.string.del_card_title),
                fragment.getString(R.string.del_card_dialog), fragment.getString(R.string.yes), fragment.getString(R.string.no));
        confirm.listener = new ConfirmDialog.Listener() {
            @Override
            public void onAffirmation() {
                // selectedJsonListObj is read when yes is tapped, not when the sheet was opened.
                DesignActions.delete(fragment.baseActivity, fragment.selectedJsonListObj);
                // When reEditDAO is null the design is still deleted, but the list on screen is
                // not rebuilt.
                if (fragment.reEditDAO != null) {
                    fragment.updateJsonList(fragment.reEditDAO.getAllDesigns());
                }
            }

            @Override
            public void onNegation() {
            }
        };
        // If createDialog returns null, nothing is shown and so nothing can be deleted.
        Dialog confirmDialog = confirm.createDialog(fragment.baseActivity);
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }
}
