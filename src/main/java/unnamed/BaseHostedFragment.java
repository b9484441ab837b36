package unnamed;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ui.activity.BaseFragmentActivity;

/**
 * Parent of the fragments hosted by BaseFragmentActivity (settings, purchase, my designs):
 * keeps the host and sets its title; the progress dialog is ProgressFragment's.
 */
public class BaseHostedFragment extends ProgressFragment {
    public BaseFragmentActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragmentActivity) {
            baseActivity = (BaseFragmentActivity) context;
        }
    }

    public void setToolbarTitle(String title) {
        if (AppUtils.isValidContext(getActivity())) {
            getActivity().setTitle(title);
        }
    }

    public void setToolbarTitle(int titleResId) {
        if (AppUtils.isValidContext(getActivity())) {
            getActivity().setTitle(titleResId);
        }
    }

    /** Hides the host's action bar when it has one. */
    public void hideToolbar() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }
}
