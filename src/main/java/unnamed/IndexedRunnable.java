package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A posted UI update for one list position. Kind 6: the download listener's font list redraws
 * that row (its progress changed).
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexedRunnable(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                BackgroundImageFragment fragment = ((DownloadProgressListener) owner).owner;
                RecyclerView list = fragment.tagRecyclerView;
                if (list != null && list.getAdapter() != null && index >= 0 && index < list.getAdapter().getItemCount()) {
                    list.getAdapter().notifyItemChanged(index);
                }
                break;
            }
            default:
                break;
        }
    }
}
