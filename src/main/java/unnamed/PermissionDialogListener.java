/*
 * Responds to the share screen's rate-us prompt. A rating action opens the store at the URL the
 * prompt supplies, through DesignActions.openMarket, while "later" and "skip" do nothing.
 */
package unnamed;

import com.ui.activity.ShareImgActivity;

/**
 * The share screen's rate button prompt (kind 7): rating opens the store page.
 */
public final class PermissionDialogListener implements RateUsListener {
    public final ShareImgActivity activity;
    public final int kind;

    public PermissionDialogListener(ShareImgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLaterClick() {
    }

    @Override
    public void onRatingAction(String action, String marketUrl) {
        // The action string is not consulted; every rating action goes to the given market URL.
        DesignActions.openMarket(activity, marketUrl);
    }

    @Override
    public void onSkipClick() {
    }
}
