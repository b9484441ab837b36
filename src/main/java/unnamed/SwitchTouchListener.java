package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the editor. Code 1 (the empty canvas): a tap (finger lifted) runs the given
 * action. Code 2 (the "hold to see the sample" button, target the editor): the template's sample
 * image shows while the button is held.
 */
public class SwitchTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int code;

    public SwitchTouchListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (code == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && target instanceof Runnable) {
                ((Runnable) target).run();
            }
            return true;
        }
        View sample = ((EditorFragment) target).borderView;
        if (sample != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                sample.setVisibility(View.VISIBLE);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                sample.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
