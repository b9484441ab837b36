/*
 * Handles a failed background-image request for a BackgroundImageFragment, doing nothing once the
 * fragment's activity is inactive or the fragment is detached. Otherwise it hides the loading
 * indicator and branches on the error. An ApiError with code 401 and a non-empty cause stores that
 * cause in AppConfig and retries with the same search key, request id and refresh flag. Every
 * other error is logged, loading is dismissed, a snackbar shows the message and the request is
 * marked as errored.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BackgroundImageErrorListener implements Response.ErrorListener {
    /**
     * These values are kept only so that a 401 retry can reissue exactly the same request.
     */
    public final Boolean forceRefresh;
    public final BackgroundImageFragment fragment;
    public final int requestId;
    public final String searchKey;

    public BackgroundImageErrorListener(BackgroundImageFragment fragment, String searchKey, int requestId, Boolean forceRefresh) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.searchKey = searchKey;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BackgroundImageFragment fragment = this.fragment;
        // Every step below touches the fragment's views, so the whole handler is skipped unless
        // both checks pass.
        if (ActivityUtils.isActive(fragment.activity) && fragment.isAdded()) {
            BackgroundImageFragment.hideLoading(fragment);
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                AppLogger2.debug(BackgroundImageFragment.getLogTag(), "Status Code: " + apiError.getCode());
                int code = apiError.getCode();
                // Code 400 first updates the loading state and then falls through to the shared
                // snackbar path, and so does any other code such as 500. Only 401 returns early.
                if (code != 400) {
                    if (code == 401) {
                        String errCause = apiError.getErrCause();
                        // With no cause the handler stops here, after only hiding the loading
                        // indicator: no retry and no snackbar.
                        if (errCause == null || errCause.isEmpty()) {
                            return;
                        }
                        AppConfig.getInstance().errorCause = errCause;
                        fragment.retryRequest(searchKey, requestId, forceRefresh);
                        return;
                    }
                } else {
                    int i = requestId;
                    fragment.updateLoadingState(2, i, true);
                }
                AppLogger2.debug(BackgroundImageFragment.getLogTag(), "getAllBgImageRequest Response:" + apiError.getMessage());
                fragment.dismissLoading();
                ActivityUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, fragment.anchorView, apiError.getMessage());
                BackgroundImageFragment.updateErrorState(fragment, requestId, true);
                return;
            }
            // A non-ApiError has no code, so its text comes from ActivityUtils.getErrorMessage
            // instead.
            Activity activity = fragment.activity;
            String message = ActivityUtils.getErrorMessage(volleyError);
            AppLogger2.debug(BackgroundImageFragment.getLogTag(), "getAllBgImageRequest Response:" + message);
            fragment.dismissLoading();
            ActivityUtils.showSnackbar(fragment.baseActivity, fragment.btnSearchFont, fragment.anchorView, message);
            BackgroundImageFragment.updateErrorState(fragment, requestId, true);
        }
    }
}
