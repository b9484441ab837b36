package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the shape module's server-backed lists: the views its request error handlers use
 * (progress, root for messages) and the states they switch to.
 */
public class GuestLoginFragment extends Fragment {
    public Activity activity;
    public Context context;
    public View progressView;
    public View rootView;
    public View snackbarView;
    public View emptyView;
    public boolean showErrors = true;
    public boolean canShowSnackbar = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    public static void hideLoader(GuestLoginFragment fragment) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }

    /** After an error: loading stops and the empty state is shown. */
    public static void showFallback(GuestLoginFragment fragment) {
        hideLoader(fragment);
        fragment.showEmptyState();
    }

    public void showEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** The session expired: loading stops; the list asks for a new guest session on its next load. */
    public void showLoginPrompt() {
        hideLoader(this);
        AppPreferences.getInstance().setSessionToken("");
    }
}
