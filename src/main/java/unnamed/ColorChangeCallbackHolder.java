package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/**
 * Two colour callbacks of the shape editor. Built with the activity and the background state at
 * the moment the eyedropper opened, it applies each colour picked from the canvas. Built with the
 * gradient dialog, it applies a tapped preset to the dialog.
 */
public class ColorChangeCallbackHolder implements CanvasColorPickerView.OnColorPickedListener {
    public final int type;
    public ObCShapeMainActivity activity;
    public GradientColorPickerDialog dialog;

    public ColorChangeCallbackHolder(ObCShapeMainActivity activity, Integer color, GradientColor gradient, String imageUrl) {
        this.type = 0;
        this.activity = activity;
    }

    public ColorChangeCallbackHolder(GradientColorPickerDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    /** A colour picked from the canvas becomes the solid background. */
    @Override
    public void onColorPicked(int color) {
        if (activity != null && ShapeCropUtils.isValidActivity(activity)) {
            activity.OnBackgroundColorChange(null, -11, color);
        }
    }

    /** A preset of the gradient dialog's list was tapped. */
    public void onPresetClicked(int position) {
        if (dialog != null) {
            dialog.applyPreset(position);
        }
    }
}
