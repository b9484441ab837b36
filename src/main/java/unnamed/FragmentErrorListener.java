/*
 * Handles Volley request errors for GuestLoginFragment. It acts only while the fragment's activity
 * is alive and the fragment is added. For an ApiError, status 401 may store the error cause in
 * ShapeState and show a login prompt, hides progress and returns early. Status 400 shows the empty
 * state and then, like other codes, shows a snackbar and the fallback. Other error types take the
 * snackbar and fallback path with a message from AppUtils2.getMessage. The progress view is hidden
 * on every path, even when the liveness guard fails.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public final class FragmentErrorListener implements Response.ErrorListener {
    public final GuestLoginFragment fragment;

    public FragmentErrorListener(GuestLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        GuestLoginFragment f = fragment;

        // Without a live activity and an added fragment, no UI beyond the progress view is
        // touched.
        if (AppUtils2.isAlive(f.activity) && f.isAdded()) {
            String message;
            if (error instanceof ApiError) {
                ApiError err = (ApiError) error;
                FileUtils.log("SC", "Status Code: " + err.getCode());

                switch (err.getCode()) {
                    case 400:
                        // The 400 case breaks instead of returning, so after the empty state the
                        // snackbar and showFallback also run.
                        fragment.showEmptyState();
                        break;

                    case 401:
                        String errCause = err.getErrCause();
                        // The prompt appears only for a non-empty cause; otherwise a 401 only
                        // hides the progress view.
                        if (errCause != null && !errCause.isEmpty()) {
                            ShapeState.getInstance().errorCause = errCause;
                            fragment.showLoginPrompt();
                        }
                        // 401 shows no message and no fallback; only the progress view is hidden
                        if (fragment.progressView != null) {
                            fragment.progressView.setVisibility(View.GONE);
                        }
                        return;

                    default:
                        break;
                }

                FileUtils.log("SC", "getAllCategory Response : " + err.getMessage());
                message = error.getMessage();

                Snackbar sb;
                // A snackbar needs a root view, and it is shown only when the fragment's
                // showErrors flag is set; showFallback runs either way.
                if (fragment.rootView != null && AppUtils2.isAlive(fragment.activity) && fragment.showErrors) {
                    sb = Snackbar.make(fragment.rootView, message, Snackbar.LENGTH_SHORT);
                    sb.show();
                }

                GuestLoginFragment.showFallback(fragment);
            } else {
                // Non-ApiError failures take their text from AppUtils2.getMessage instead of the
                // error's own message.
                message = AppUtils2.getMessage(error);
                FileUtils.log("SC", "getAllCategory Response :  " + message);

                Snackbar sb;
                if (fragment.rootView != null && AppUtils2.isAlive(fragment.activity) && fragment.showErrors) {
                    sb = Snackbar.make(fragment.rootView, message, Snackbar.LENGTH_SHORT);
                    sb.show();
                }

                GuestLoginFragment.showFallback(fragment);
            }
        }

        // This also runs when the guard at the top fails, so progress never stays visible after an
        // error.
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }

    }
}
