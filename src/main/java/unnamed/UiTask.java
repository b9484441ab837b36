package unnamed;

/**
 * Purchase screen work run on the UI thread after a billing answer (23: a consume finished, so
 * the plans are shown again for an unpaid user).
 */
public final class UiTask implements Runnable {
    public final PurchaseFragment fragment;

    public UiTask(int kind, PurchaseFragment fragment, SyncTrigger trigger) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.updateVisibilityOfPlans();
        }
    }
}
