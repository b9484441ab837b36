/*
 * Listens to one item view's property animation and, when it ends, tells the owning
 * ListItemAnimator that the holder is finished, removes the holder from one of the owner's running
 * lists, and lets the owner check whether all animations are done. The constructor chosen sets
 * type. Putting the animator before the view gives type 0, which uses the remove list and restores
 * full alpha on end. The other order gives type 1, which uses the add list and restores alpha only
 * on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {

    // 0 and 1 select which running-animation list of the owner is finished
    public final int type;

    public final ListItemAnimator owner;

    public final RecyclerView.ViewHolder viewHolder;

    public final View itemView;

    public final ViewPropertyAnimator animator;

    public ItemAnimatorListener(ListItemAnimator owner, RecyclerView.ViewHolder viewHolder, ViewPropertyAnimator animator, View itemView) {
        this.type = 0;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.animator = animator;
        this.itemView = itemView;
    }

    public ItemAnimatorListener(ListItemAnimator owner, RecyclerView.ViewHolder viewHolder, View itemView, ViewPropertyAnimator animator) {
        this.type = 1;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.itemView = itemView;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (type) {
            case 1:
                // A cancelled type 1 animation can leave the view partly faded, so alpha is reset
                // to fully opaque. Animator still calls onAnimationEnd after a cancel, so the
                // finish bookkeeping happens there.
                itemView.setAlpha(1F);
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                // Clearing the listener first stops later animations run through the same
                // ViewPropertyAnimator from calling back into this object.
                animator.setListener(null);
                itemView.setAlpha(1F);
                owner.dispatchAnimationFinished(viewHolder);
                owner.removeAnimations.remove(viewHolder);
                // This runs after the holder is removed from the list, so the holder no longer
                // counts as running when the owner checks.
                owner.dispatchFinishedWhenDone();
                return;
            default:
                animator.setListener(null);
                owner.dispatchAnimationFinished(viewHolder);
                owner.addAnimations.remove(viewHolder);
                owner.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.getClass();
    }
}
