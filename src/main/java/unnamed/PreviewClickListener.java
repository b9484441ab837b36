/*
 * Handles the bottom-sheet preview click: it dismisses the sheet, logs an analytics event if a
 * manager is set, then shows the selected design's sample image full screen, or an error dialog
 * when there is none.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.FullScreenActivity;

public final class PreviewClickListener implements View.OnClickListener {
    public final MyDesignFragment host;
    public final BottomSheetDialog dialog;

    public PreviewClickListener(final MyDesignFragment host, final BottomSheetDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        final MyDesignFragment host = this.host;
        if (host.analyticsManager != null) {
            final Bundle bundle = Bundles.of("source", "BottomSheetDialog");
            host.analyticsManager.logEvent("btnViewDesign", bundle);
        }
        // A null selection, a null sample image or an empty string all collapse to "", so the
        // branch below takes the error path.
        String previewPath = (host.selectedJsonListObj != null && host.selectedJsonListObj.getSampleImg() != null && host.selectedJsonListObj.getSampleImg().length() > 0) ? host.selectedJsonListObj.getSampleImg() : "";
        if (!previewPath.isEmpty()) {
            // Width minus height at or below zero counts as portrait, so 1080x1920 (difference
            // −840) or a square sends orientation 1, and a wider image sends 0.
            final boolean portrait = host.selectedJsonListObj != null && host.selectedJsonListObj.getWidth() - host.selectedJsonListObj.getHeight() <= 0.0f;
            final Intent intent = new Intent(host.baseActivity, FullScreenActivity.class);
            intent.putExtra("orientation", portrait ? 1 : 0);
            intent.putExtra("img_path", previewPath);
            host.startActivity(intent);
        } else {
            host.showErrorDialog("Preview unavailable!", "Design preview was not generated so you can't preview it.\nPlease save again to generate a new preview.");
        }
    }
}
