package unnamed;

import java.util.List;

/**
 * Hands loaded items to the ResultFragment held by a TaggedHolder, on the UI thread (kind 15).
 */
public final class ItemsRunnable implements Runnable {
    public final int kind;
    public final TaggedHolder holder;
    public final List items;

    public ItemsRunnable(int kind, TaggedHolder holder, List items) {
        this.kind = kind;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        ResultFragment fragment = (ResultFragment) holder.target;
        if (fragment.isAdded()) {
            fragment.showItems(items);
        }
    }
}
