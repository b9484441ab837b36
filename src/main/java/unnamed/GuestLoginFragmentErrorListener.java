/*
 * Handles a failed guest-login Volley request by logging it and, while the fragment is added with
 * a valid context, hiding its progress view and loader and showing a short snackbar. The snackbar
 * appears only when the fragment has a snackbar anchor view and its canShowSnackbar flag is set.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public final class GuestLoginFragmentErrorListener implements Response.ErrorListener {
    public final GuestLoginFragment owner;

    public GuestLoginFragmentErrorListener(GuestLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FileUtils.log("SC", "doGuestLoginRequest Response:" + error.getMessage());
        GuestLoginFragment fragment = this.owner;
        if (AppUtils2.isContextValid(fragment.context) && fragment.isAdded()) {
            // The progress view is hidden directly here as well as through hideLoader.
            View view = fragment.progressView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            GuestLoginFragment.hideLoader(fragment);
            String errMsg = AppUtils2.getErrorMessage(error);
            // The snackbar always shows the no-internet text, whatever the error.
            int errMsgRes = StringIds.ob_cs_err_no_internet;
            if (fragment.snackbarView != null && AppUtils2.isContextValid(fragment.context) && fragment.canShowSnackbar) {
                Snackbar.make(fragment.snackbarView, errMsgRes, Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
