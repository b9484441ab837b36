package unnamed;

/**
 * My Designs' delayed work: 0 releases the tap guard (isClicked) after a tap was handled, 1
 * reloads the saved designs once the page becomes visible.
 */
public final class MyDesignRunnable implements Runnable {
    public final MyDesignFragment fragment;
    public final int kind;

    public MyDesignRunnable(MyDesignFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.isClicked = false;
            return;
        }
        if (fragment.isAdded() && fragment.reEditDAO != null) {
            fragment.updateJsonList(fragment.reEditDAO.getAllDesigns());
        }
    }
}
