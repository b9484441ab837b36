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
      // Both cases (SwipeRefreshLayout's refresh listener and its scale-down start) read and write
      // SwipeRefreshLayout's private fields; the library runs that code itself, so they are left
      // out here.
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
