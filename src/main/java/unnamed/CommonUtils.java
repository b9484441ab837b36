package unnamed;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Small helpers: debug logging and the snap distance of a list item. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * How far the list must scroll along the helper's axis to bring the view's centre to the
     * centre of the list (what a linear snap helper scrolls by).
     */
    public static int distanceToTarget(RecyclerView.LayoutManager layoutManager, View view, AxisHelper axis) {
        OrientationHelper helper = OrientationHelper.createOrientationHelper(layoutManager, axis.orientation);
        int childCenter = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
        int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }
}
