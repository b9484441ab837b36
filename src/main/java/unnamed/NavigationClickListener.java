package unnamed;

import android.view.View;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

/**
 * The photo picker's toolbar back arrow: leaves the picker the way Back does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final PhotoPickerActivity activity;

    public NavigationClickListener(PhotoPickerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
