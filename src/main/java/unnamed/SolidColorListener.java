/*
 * Turns the shape editor's colour dialog results into a background change on the activity, then
 * refreshes the background page. Each callback first checks that the activity is still valid.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/**
 * Result of the shape editor's colour dialogs: a solid colour or a gradient becomes the background
 * (the background page's selection follows).
 */
public class SolidColorListener implements SolidColorPickerDialog.OnColorPickedListener, GradientColorPickerDialog.OnGradientPickedListener {
    public final ObCShapeMainActivity activity;
    public final int type;

    public SolidColorListener(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onColorPicked(int color) {
        if (!ShapeCropUtils.isValidActivity(activity)) {
            return;
        }
        // The null first argument and -11 are passed to the activity's background setter as they
        // stand; the picked colour goes last.
        activity.OnBackgroundColorChange(null, -11, color);
        // Refreshing after the change lets the background page's selection match the value just
        // applied.
        ObCShapeMainActivity.refreshBackgroundFragment(activity);
    }

    @Override
    public void onGradientPicked(GradientColor gradientColor) {
        // A null gradient is ignored, so neither the background nor the page changes.
        if (!ShapeCropUtils.isValidActivity(activity) || gradientColor == null) {
            return;
        }
        activity.OnBackgroundGradientChange(null, -11, gradientColor);
        ObCShapeMainActivity.refreshBackgroundFragment(activity);
    }
}
