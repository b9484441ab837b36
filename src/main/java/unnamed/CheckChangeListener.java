package unnamed;

import android.widget.CompoundButton;

/**
 * The "don't ask again" box of the exact-alarm dialog: its state is saved at once as
 * "is_alarm_permission_dialog_show".
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public CheckChangeListener(int kind) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.editor.putBoolean("is_alarm_permission_dialog_show", isChecked);
        preferences.editor.commit();
    }
}
