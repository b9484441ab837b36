/*
 * One click listener serves two sources, told apart by the target's type. A CardAdapter tile
 * forwards the tap to the adapter's layers as an ItemListener. An action-sheet button acts on the
 * home activity's currentDesign, with kind choosing the action. After a delete or a duplicate, the
 * strip is refilled from cardRepository so it matches the table.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Taps in the home screen's My Designs strip.
 * From the adapter: 0 the "create your own" tile, 1 the "see more" tile (both go to the strip's
 * listener).
 * From the action sheet of a design: 0 re-edit, 1 delete, 2 duplicate, 3 share, 4 print,
 * 5 preview; the sheet closes first.
 */
public final class DesignActionListener implements View.OnClickListener {
    public final Object target;
    public final Dialog dialog;
    public final int kind;

    /**
     * The adapter form has no sheet to close, so dialog stays null.
     */
    public DesignActionListener(CardAdapter adapter, int kind) {
        this.target = adapter;
        this.dialog = null;
        this.kind = kind;
    }

    public DesignActionListener(NEWBusinessCardMainActivity activity, Dialog dialog, int kind) {
        this.target = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The adapter's tiles pass a negative value instead of a list position: -1 for kind 0 and
        // -2 for any other kind. If layers is not an ItemListener, the tap is ignored.
        if (target instanceof CardAdapter) {
            CardAdapter adapter = (CardAdapter) target;
            if (adapter.layers instanceof ItemListener) {
                ((ItemListener) adapter.layers).onItemClick(v, kind == 0 ? -1 : -2);
            }
            return;
        }
        // The sheet is closed before the design check, so it goes away even when there is no
        // current design.
        if (dialog != null) {
            dialog.dismiss();
        }
        NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity) target;
        // currentDesign is read at click time.
        CardDesign design = activity.currentDesign;
        if (design == null) {
            return;
        }
        switch (kind) {
            case 0:
                activity.reEditDesign(design);
                break;
            case 1:
                DesignActions.delete(activity, design);
                activity.setMyDesigns(activity.cardRepository.getAllDesigns());
                break;
            case 2:
                DesignActions.duplicate(activity, design);
                activity.setMyDesigns(activity.cardRepository.getAllDesigns());
                break;
            case 3:
                DesignActions.share(activity, design);
                break;
            case 4:
                if (DesignActions.hasPreview(design)) {
                    new Thread(() -> {
                        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(design.getSampleImg().replace("file://", ""));
                        activity.runOnUiThread(() -> DesignActions.print(activity, bitmap));
                    }).start();
                }
                break;
            // Kind 5 and any other unlisted kind show the full-screen preview.
            default:
                DesignActions.preview(activity, design);
                break;
        }
    }
}
