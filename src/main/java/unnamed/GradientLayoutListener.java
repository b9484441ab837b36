/*
 * Reacts to each global layout pass of a dialog view. Type 0 redraws the dialog's preview. Any
 * other type copies the rotation knob's measured width and height into the dialog's fields.
 */
package unnamed;

import android.view.ViewTreeObserver;

/** Layout of the gradient dialog's views: 0 the preview (redraw), 1 the rotation knob (size). */
public class GradientLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GradientColorPickerDialog dialog;
    public final int type;

    public GradientLayoutListener(GradientColorPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onGlobalLayout() {
        if (type == 0) {
            dialog.refreshPreview();
        } else if (dialog.rotationButton != null) {
            dialog.rotationButtonWidth = dialog.rotationButton.getWidth();
            dialog.rotationButtonHeight = dialog.rotationButton.getHeight();
        }
    }
}
