/*
 * Handles the privacy-policy screen's buttons, with the action number given at construction
 * choosing what a click does.
 */
package unnamed;

import android.view.View;

import com.ui.fragment.PrivacyPolicyFragment;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyPolicyFragment fragment;

    public PrivacyPolicyClickListener(PrivacyPolicyFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Action 0 launches the promo screen, and action 1 finishes the host activity; each runs
        // only when the activity is valid and the fragment is added. Any other value retries the
        // page load with no such check.
        switch (this.action) {
            case 0: {
                PrivacyPolicyFragment fragment = this.fragment;
                if (AppUtils.isValidActivity(fragment.baseActivity) && fragment.isAdded()) {
                    AppPromoManager.getInstance().launch(fragment.baseActivity);
                    return;
                }
                return;
            }
            case 1: {
                PrivacyPolicyFragment fragment = this.fragment;
                if (AppUtils.isValidActivity(fragment.baseActivity) && fragment.isAdded()) {
                    fragment.baseActivity.finish();
                    return;
                }
                return;
            }
            default: {
                PrivacyPolicyFragment fragment = this.fragment;
                // The error flag is cleared and a progress bar shown before reloading, so a
                // previous error view does not persist over the new load.
                fragment.isShowErrorWiew = false;
                fragment.showDefaultProgressBarWithoutHide();
                fragment.webView.loadUrl("https://app.example/privacy-policy/");
                return;
            }
        }
    }
}
