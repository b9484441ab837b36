package unnamed;

/**
 * A task for one index; kind 3 asks the holder's stock image list for that page.
 */
public class IndexedTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexedTask(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((StockImageFragment) ((ObjectHolder) owner).target).loadPage(index);
        }
    }
}
