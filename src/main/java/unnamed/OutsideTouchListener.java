/*
 * Bridges the canvas colour picker's outside-touch callback to the shape-crop activity, which
 * hides the picker from the canvas.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** A touch outside the canvas picker's bitmap closes the picker. */
public class OutsideTouchListener implements CanvasColorPickerView.OnOutsideTouchListener {
    public final ObCShapeMainActivity activity;
    public final int type;

    public OutsideTouchListener(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onOutsideTouch() {
        // Runs the same way for every type value.
        activity.hideColorPickerFromCanvas();
    }
}
