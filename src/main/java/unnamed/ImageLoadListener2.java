package unnamed;

import android.util.Log;
import android.widget.PopupWindow;

/**
 * Hears the editor's hint bubble close and notes it in the log.
 */
public class ImageLoadListener2 implements PopupWindow.OnDismissListener {
    public final EditorFragment fragment;

    public ImageLoadListener2(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        Log.i("NEWEditorFragment", "hint closed");
    }
}
