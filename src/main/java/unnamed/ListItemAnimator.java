/*
 * Queues removals and additions in pending lists, then starts a 200 ms alpha fade for each in
 * runPendingAnimations and moves it to a running list. Moves and changes are reported finished
 * right away and return false, so they add no pending work. isRunning looks at all four lists.
 * endAnimation and endAnimations cancel fades and report still-queued holders as finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * A list animator that fades rows out when removed and in when added (ItemAnimatorListener ends
 * each fade); moves and changes are applied at once.
 */
public class ListItemAnimator extends SimpleItemAnimator {
    public static final long FADE_MILLIS = 200L;

    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any fade still running on this view is cancelled before the holder is queued again.
        holder.itemView.animate().cancel();
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        // Added rows start fully transparent, so the later fade to 1 shows them.
        holder.itemView.setAlpha(0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        // Returning false tells the list there is nothing for runPendingAnimations to do for this
        // move.
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != null) {
            // The old holder is reported with true and the new one with false, matching the
            // oldItem flag of dispatchChangeFinished; when both are the same holder it is reported
            // once.
            dispatchChangeFinished(oldHolder, true);
        }
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            View view = holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            // The holder is listed as running before the start event is sent and the fade begins.
            removeAnimations.add(holder);
            dispatchRemoveStarting(holder);
            animator.setDuration(FADE_MILLIS).alpha(0f)
                    .setListener(new ItemAnimatorListener(this, holder, animator, view)).start();
        }
        // Both pending lists are emptied once every holder in them has a fade.
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            View view = holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            addAnimations.add(holder);
            dispatchAddStarting(holder);
            animator.setDuration(FADE_MILLIS).alpha(1f)
                    .setListener(new ItemAnimatorListener(this, holder, view, animator)).start();
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        // Alpha is set back to 1, so a fade cut short never leaves a row hidden or half faded.
        holder.itemView.setAlpha(1f);
        // Only holders still queued get a finish event here; remove returns false for all others.
        if (pendingRemovals.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Copies are walked because endAnimation removes holders from the pending lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(addAnimations)) {
            holder.itemView.animate().cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !removeAnimations.isEmpty() || !addAnimations.isEmpty();
    }

    /** Tells the list all animations are over once none is left. */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
