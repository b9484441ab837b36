package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Handles the end of a refresh-layout animation. The behaviour depends only on animationType.
 */
public final class SwipeAnimationListener implements Animation.AnimationListener {
   public final int animationType;
   public final SwipeRefreshLayout refreshLayout;

   public SwipeAnimationListener(SwipeRefreshLayout refreshLayout, int animationType) {
      this.animationType = animationType;

      this.refreshLayout = refreshLayout;
   }

   private final void handleEndAnimation(Animation animation) {
   }

   private final void handleEventAnimation(Animation animation) {
   }

   private final void handleRepeatAnimation(Animation animation) {
   }

   private final void handleStartAnimation(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Type 0 has its own case, and every other value falls into default.
      switch(this.animationType) {
         case 0:
            if (this.refreshLayout.d) {
               this.refreshLayout.H.setAlpha(255);
               this.refreshLayout.H.start();
               if (this.refreshLayout.M && this.refreshLayout.c != null) {
                  RefreshCallback callback = this.refreshLayout.c;
                  callback.onRefresh();
               }

               this.refreshLayout.v = this.refreshLayout.B.getTop();
            } else {
               this.refreshLayout.f();
            }
            break;
         default:
            SwipeRefreshLayout layout = this.refreshLayout;
            // Any non-zero type swaps in a new 150 ms SwipeProgressAnimation on B.
            layout.J = new SwipeProgressAnimation(layout, 1);
            layout.J.setDuration(150L);
            SwipeCircleView circleView = layout.B;
            // The listener is cleared before clearAnimation and before the new animation starts on
            // the same view.
            circleView.animationListener = null;

            circleView.clearAnimation();
            layout.B.startAnimation(layout.J);
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
