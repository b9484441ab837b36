package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Parent of the editor's fragments: keeps the host activity; the progress dialog is
 * ProgressFragment's.
 */
public class BaseFragment extends ProgressFragment {
    public Activity baseActivity;
    public Activity hostActivity;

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
}
