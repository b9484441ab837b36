/*
 * Smooth scroller for a RecyclerView that moves at 120 ms per inch. On finding the target, it
 * works out the distance to snap that view into place along each scrollable axis and eases into it
 * with deceleration. Mode 0 measures distance with AppUtils2.distanceToTarget and any other mode
 * with CommonUtils.distanceToTarget; the speed is the same in every mode.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSpeedSmoother extends LinearSmoothScroller {
    public final int scrollAxisMode;

    public final RecyclerView.LayoutManager linearLayoutManager;

    public final float millisecondsPerInch;

    /**
     * The third argument picks the distance helper; the layout manager decides which axes are
     * measured.
     */
    public ScrollSpeedSmoother(Context context, LinearLayoutManager recyclerView, int i) {
        super(context);
        scrollAxisMode = i;
        linearLayoutManager = recyclerView;
        millisecondsPerInch = 120;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (scrollAxisMode) {
            case 0:
                // Example: at densityDpi 480 each pixel takes 120 / 480 = 0.25 ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            default:
                return millisecondsPerInch / displayMetrics.densityDpi;
        }

    }

    @Override
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        switch (scrollAxisMode) {
            case 0:
                RecyclerView.LayoutManager lm = linearLayoutManager;
                int[] o = new int[2];
                if (lm.canScrollHorizontally()) {
                    o[0] = AppUtils2.distanceToTarget(lm, view, new AxisHelper(lm, 0));
                }

                if (lm.canScrollVertically()) {
                    o[1] = AppUtils2.distanceToTarget(lm, view, new AxisHelper(lm, RecyclerView.VERTICAL));
                }

                // o[0] holds the horizontal distance and o[1] the vertical one; they go to
                // action.update as dx and dy in that order.
                int calculateVerticalDistance = o[0];
                int calculateHorizontalDistance = o[1];
                // Duration follows the longer axis: dx -300 and dy 120 give the time for 300 px.
                int calculateFinalDuration = calculateTimeForDeceleration(Math.max(Math.abs(calculateVerticalDistance), Math.abs(calculateHorizontalDistance)));

                // A zero duration, as when the view is already in place, leaves the action
                // unchanged.
                if (calculateFinalDuration > 0) {
                    action.update(calculateVerticalDistance, calculateHorizontalDistance, calculateFinalDuration, mDecelerateInterpolator);
                }

                return;
            default:
                RecyclerView.LayoutManager aLayoutManager = linearLayoutManager;
                int[] calculateDistanceToFinalSnap = new int[2];
                if (aLayoutManager.canScrollHorizontally()) {
                    calculateDistanceToFinalSnap[0] = CommonUtils.distanceToTarget(aLayoutManager, view, new AxisHelper(aLayoutManager, 0));
                }

                if (aLayoutManager.canScrollVertically()) {
                    calculateDistanceToFinalSnap[1] = CommonUtils.distanceToTarget(aLayoutManager, view, new AxisHelper(aLayoutManager, RecyclerView.VERTICAL));
                }

                int dx = calculateDistanceToFinalSnap[0];
                int dy = calculateDistanceToFinalSnap[1];
                int duration = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));

                if (duration > 0) {
                    action.update(dx, dy, duration, mDecelerateInterpolator);
                }


        }

    }

}
