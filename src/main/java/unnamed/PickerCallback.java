package unnamed;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

/**
 * Lets the sticker picker reach the photo picker screen it belongs to.
 */
public class PickerCallback {
    public final PhotoPickerActivity activity;

    public PickerCallback(PhotoPickerActivity activity) {
        this.activity = activity;
    }
}
