/*
 * Acts as both the confirm-dialog listener and the rating listener; what it does depends on the
 * runtime type of target. On the share screen, yes deletes the saved image file and sets
 * nextAction to 1 before calling openNextScreen. On the home screen, yes re-opens lastEditedDesign
 * and no clears that design's show-last-edit flag. A rating action opens the given market URL for
 * any Activity target. kind is stored, but only the instanceof checks choose the branch.
 */
package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.ShareImgActivity;

import java.io.File;

/**
 * Dialog answers of the home and share screens.
 * Home: the rate-us prompt on Back (rating opens the store), and "continue the last edit?"
 * (yes re-opens that design). Share screen (kind 5): "delete?" (yes removes the saved image and
 * goes home).
 */
public final class DialogActionListener implements ConfirmDialog.Listener, RateUsListener {
    public final Object target;
    public final int kind;

    /**
     * The home-screen form, with kind fixed at 0.
     */
    public DialogActionListener(NEWBusinessCardMainActivity activity) {
        this.target = activity;
        this.kind = 0;
    }

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAffirmation() {
        if (target instanceof ShareImgActivity) {
            ShareImgActivity activity = (ShareImgActivity) target;
            if (activity.imagePath != null) {
                File file = new File(activity.imagePath.replace("file://", ""));
                if (file.exists()) {
                    file.delete();
                }
            }
            // nextAction is set before openNextScreen is called, so the value 1 is already in
            // place when that call runs.
            activity.nextAction = 1;
            activity.openNextScreen();
        } else if (target instanceof NEWBusinessCardMainActivity) {
            NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity) target;
            if (activity.lastEditedDesign != null) {
                activity.reEditDesign(activity.lastEditedDesign);
            }
        }
    }

    @Override
    public void onNegation() {
        if (target instanceof NEWBusinessCardMainActivity) {
            NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity) target;
            if (activity.lastEditedDesign != null) {
                // No only clears the flag on the in-memory design object; nothing is written to
                // the database here.
                activity.lastEditedDesign.setShowLastEditDialog(false);
            }
        }
    }

    /**
     * The "later" and "skip" answers deliberately leave everything as it is.
     */
    @Override
    public void onLaterClick() {
    }

    @Override
    public void onRatingAction(String action, String marketUrl) {
        // Any Activity target can open the store link; openMarket itself ignores a null URL.
        if (target instanceof android.app.Activity) {
            DesignActions.openMarket((android.app.Activity) target, marketUrl);
        }
    }

    @Override
    public void onSkipClick() {
    }
}
