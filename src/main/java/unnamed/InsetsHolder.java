package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * State for fitting a view under the status bar: the view, its container, the guard view drawn
 * behind the status bar and scratch rectangles.
 */
public class InsetsHolder {
    public Context context;
    public ViewGroup container;
    public View target;
    public View statusGuardView;
    public Rect insetsRect;
    public Rect tempRect;
    public boolean forceFlag;
}
