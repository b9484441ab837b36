/*
 * A seek bar that takes touch drags away from up to four enclosing scroll views: each touch event
 * turns their scrolling off or back on, then the bar handles the event itself.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatHorizontalScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatScrollView;

/**
 * A seek bar inside the colour dialogs' scroll containers: while a finger is on it, the containers
 * around it stop scrolling so the drag goes to the bar.
 */
public class HuePickerBase extends AppCompatSeekBar {
    /**
     * Set by the dialog that hosts the bar; any of the four may stay null and is then skipped.
     */
    public ObColorPickerCompatScrollView scrollView;
    public ObColorPickerCompatScrollView colorScrollView;
    public ObColorPickerCompatHorizontalScrollView horizontalScrollView;
    public ObColorPickerCompatHorizontalScrollView colorHorizontalScrollView;

    public HuePickerBase(Context context) {
        super(context);
    }

    public HuePickerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuePickerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Down and move lock the containers; up, cancel and every other masked action, such as a
        // second pointer, unlock them, so scrolling returns as soon as the finger lifts.
        boolean locked = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        setContainersScrollable(!locked);
        return super.onTouchEvent(event);
    }

    /**
     * Applies the same flag to every container that is set.
     */
    private void setContainersScrollable(boolean enabled) {
        if (scrollView != null) {
            scrollView.setScrollingEnabled(enabled);
        }
        if (colorScrollView != null) {
            colorScrollView.setScrollingEnabled(enabled);
        }
        if (horizontalScrollView != null) {
            horizontalScrollView.setScrollingEnabled(enabled);
        }
        if (colorHorizontalScrollView != null) {
            colorHorizontalScrollView.setScrollingEnabled(enabled);
        }
    }
}
