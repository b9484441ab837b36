package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * The home screen's exact-alarm permission dialog: 0 "yes" opens the system page that grants
 * exact alarms, 1 "no" and 2 the close icon only close the dialog.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final NEWBusinessCardMainActivity activity;
    public final int kind;

    public ActivityClickListener(NEWBusinessCardMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (activity.alarmDialog != null && activity.alarmDialog.isShowing()) {
            activity.alarmDialog.dismiss();
        }
        if (kind == 0 && Build.VERSION.SDK_INT >= 31) {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
