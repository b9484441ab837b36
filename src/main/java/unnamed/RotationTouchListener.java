/*
 * Turns a finger position on the rotation knob into a gradient angle in degrees and passes it to
 * the dialog. While the finger is down or moving, the dialog's isRotating flag is set; any other
 * action clears it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Dragging around the rotation knob sets the linear gradient's angle. */
public class RotationTouchListener implements View.OnTouchListener {
    public final GradientColorPickerDialog dialog;
    public final int type;

    public RotationTouchListener(GradientColorPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dialog.isRotating = true;
                // Offsets are measured from the centre of the knob view.
                float dx = event.getX() - view.getWidth() / 2f;
                float dy = event.getY() - view.getHeight() / 2f;
                // atan2 gives 0 to the right and grows clockwise, since screen y points down, and
                // adding 90 makes straight up 0. A touch below the centre (dx 0, dy 50) gives 90 +
                // 90 = 180, and one at the upper left gives -135 + 90 = -45, so results run from
                // above -90 up to 270.
                int degrees = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) + 90);
                dialog.setRotationAngle(degrees);
                return true;
            // Up, cancel and every other action end the drag. True is still returned so the touch
            // counts as handled.
            default:
                dialog.isRotating = false;
                return true;
        }
    }
}
