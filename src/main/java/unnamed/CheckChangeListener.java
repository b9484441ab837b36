package unnamed;

import android.widget.CompoundButton;

/**
 * The "don't ask again" box of the exact-alarm dialog: its state is saved at once as
 * "is_alarm_permission_dialog_show".
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public CheckChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.editor.putBoolean("is_alarm_permission_dialog_show", isChecked);
        preferences.editor.commit();
    }
}
