package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Picks a rotation angle in 45 degree steps; rotation holds 360 minus the angle.
 */
public class AnglePickerFragment extends Fragment {
    public static int staticState;
    public int angle;
    public int rotation = 360;
    public TextView angleText;
    public View rotatedView;

    /**
     * Turns the rotated view by the given number of degrees.
     */
    public static void rotateBy(AnglePickerFragment picker, int degrees) {
        if (picker.rotatedView != null) {
            picker.rotatedView.setRotation(picker.rotatedView.getRotation() + degrees);
        }
    }
}
