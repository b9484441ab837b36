package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Parent of the editor's fragments: keeps the host activity and a shared progress dialog.
 */
public class BaseFragment extends Fragment {
    public Activity baseActivity;
    public Activity hostActivity;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        baseActivity = activity;
        hostActivity = activity;
    }

    public void showDefaultProgressBarWithoutHide() {
        showDefaultProgressBarWithoutHide(getString(com.businesscardmaker.R.string.please_wait));
    }

    public void showDefaultProgressBarWithoutHide(String message) {
        Activity activity = getActivity();
        if (!AppUtils.isValidContext(activity) || !isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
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
