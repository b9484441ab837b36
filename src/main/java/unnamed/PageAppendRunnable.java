package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

/**
 * Appends the next page of shapes in the shape list, posted from a click (kind 4).
 */
public final class PageAppendRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final TaggedHolder holder;

    public PageAppendRunnable(int position, int kind, TaggedHolder holder) {
        this.position = position;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        ((ObCShapeListActivity) holder.target).onPageAppend(position);
    }
}
