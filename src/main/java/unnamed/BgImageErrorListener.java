/*
 * Handles a failed Volley request for a BgImageFragment, and acts only while the fragment still
 * has a usable context and is added. It clears the fragment's loading flag, then branches on
 * whether the error is the app's ApiError carrying a status code or some other VolleyError. The
 * stored requestType is handed back to the fragment so it can act on the request that failed.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BgImageErrorListener implements Response.ErrorListener {
    public final BgImageFragment owner;

    /**
     * Passed unchanged to handleStatus and retryRequest so the fragment knows which request
     * failed.
     */
    public final int requestType;

    public BgImageErrorListener(BgImageFragment fragment, int type) {
        this.owner = fragment;
        this.requestType = type;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppLogger2.log(BgImageFragment.TAG, "Response:" + error.getMessage());
        BgImageFragment fragment = this.owner;

        // If the fragment is detached or its context is gone, the error is only logged and no UI
        // is touched.
        if (AppUtils2.isContextAvailable(fragment.context) && fragment.isAdded()) {
            fragment.setLoading(false);

            if (error instanceof ApiError) {
                ApiError customError = (ApiError) error;
                AppLogger2.log(BgImageFragment.TAG, "Status Code: " + customError.getCode());

                // A 400 calls handleStatus(2, type) and then still shows the message. A 401 stores
                // a non-empty cause and retries, and it returns without showing a message, even
                // when the cause is empty. Other codes show the message.
                switch (customError.getCode()) {
                    case 400: {
                        fragment.handleStatus(2, this.requestType);
                        break;
                    }
                    case 401: {
                        String resultCause = customError.getErrCause();

                        if (resultCause != null && !resultCause.isEmpty()) {
                            AppConfig.getInstance().errorCause = resultCause;
                            fragment.retryRequest(this.requestType);
                        }
                        return;
                    }
                }

                AppLogger2.log(BgImageFragment.TAG, "getAllBgImageRequest Response:" + customError.getMessage());
                BgImageFragment.hideLoader(fragment);
                fragment.showErrorMessage(customError.getMessage());
            } else {
                // Errors that are not ApiError take their text from AppUtils2.getErrorMessage, and
                // in this branch the loader is hidden and the message shown with no code check.
                String errorMessage = AppUtils2.getErrorMessage(error);
                AppLogger2.log(BgImageFragment.TAG, "getAllBgImageRequest Response:" + errorMessage);
                BgImageFragment.hideLoader(fragment);
                fragment.showErrorMessage(errorMessage);
            }
        }
    }
}
