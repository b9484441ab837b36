package unnamed;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * The progress dialog shared by BaseFragment and BaseHostedFragment: shown with a message until
 * hidden, and hidden when the view goes.
 */
public class ProgressFragment extends Fragment {
    private ProgressDialog progressDialog;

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
