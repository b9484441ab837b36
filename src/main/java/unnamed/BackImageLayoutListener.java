package unnamed;

import android.view.ViewTreeObserver;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** Records the background view's laid-out size, which radial gradients and the dialog read. */
public class BackImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ObCShapeMainActivity activity;
    public final int type;

    public BackImageLayoutListener(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.backImage == null) {
            return;
        }
        int width = activity.backImage.getWidth();
        int height = activity.backImage.getHeight();
        if (width > 0 && height > 0) {
            activity.viewWidth = width;
            activity.viewHeight = height;
        }
    }
}
