package unnamed;

/**
 * Purchase screen work run on the UI thread after a billing answer (23: a consume finished, so
 * the plans are shown again for an unpaid user).
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final PurchaseFragment fragment;
    public final SyncTrigger trigger;

    public UiTask(int kind, PurchaseFragment fragment, SyncTrigger trigger) {
        this.kind = kind;
        this.fragment = fragment;
        this.trigger = trigger;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.updateVisibilityOfPlans();
        }
    }
}
