package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the purchase screen's vertical page from taking over while its horizontal feature list
 * is being dragged; lets it go again once the list settles.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public ScrollListener(Object owner, int kind) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView.getParent() != null) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
