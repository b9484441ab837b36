package unnamed;

import android.util.Log;
import android.widget.PopupWindow;

/**
 * Hears the editor's hint bubble close and notes it in the log.
 */
public class HintDismissListener implements PopupWindow.OnDismissListener {
    public final EditorFragment fragment;

    public HintDismissListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        Log.i("NEWEditorFragment", "hint closed");
    }
}
