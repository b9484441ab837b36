package unnamed;

/**
 * The purchase screen's posted work: 0 refreshes which plans show, 1 lets the purchase buttons
 * launch a flow again (posted after each tap), 2 shows freshly queried prices.
 */
public final class PurchaseCallback implements Runnable {
    public final PurchaseFragment fragment;
    public final int kind;

    public PurchaseCallback(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.updateVisibilityOfPlans();
                break;
            case 1:
                // The purchase buttons' lock ends: a new purchase flow may be launched.
                fragment.isPurchaseFlowLaunch = true;
                break;
            default:
                fragment.updateInAppPrice(" PurchaseCallback \n");
                fragment.updateSubsPrices(" PurchaseCallback \n");
                fragment.updateVisibilityOfPlans();
                break;
        }
    }
}
