/*
 * Base activity that keeps one non-cancelable progress dialog, created on first use and reused by
 * later show calls. It also wraps AppUtils' network check.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the app's screens: a shared "please wait" progress dialog and the network check.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    /** True when the device has a connected network. */
    public static boolean isConnected(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    public void showProgressDialog() {
        showProgressDialog(getString(com.businesscardmaker.R.string.please_wait));
    }

    public void showProgressDialog(String message) {
        // Returns early when AppUtils.isValidContext rejects this activity, so no dialog is
        // created or shown then.
        if (!AppUtils.isValidContext(this)) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // show() runs only when the dialog is hidden; a second call while it is visible just
        // replaces the message text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a visible dialog from staying attached to the
        // destroyed activity's window.
        hideProgressDialog();
        super.onDestroy();
    }
}
