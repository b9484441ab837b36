package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ui.activity.BaseFragmentActivity;

/**
 * Parent of the fragments hosted by BaseFragmentActivity (settings, purchase, my designs):
 * keeps the host, sets its title and shows a progress dialog.
 */
public class BaseFragment2 extends Fragment {
    public BaseFragmentActivity baseActivity;
    private ProgressDialog progressDialog;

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

    public void showDefaultProgressBarWithoutHide(String message) {
        if (!AppUtils.isValidContext(getActivity()) || !isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressBar_() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressBar_();
        super.onDestroyView();
    }
}
