package unnamed;

import com.android.billingclient.api.Purchase;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.util.List;

/**
 * Applies a purchase query's result on the main thread. Kind 2: the home screen stores the first
 * purchased purchase, or clears the stored one when there is none. Kind 4: the purchase screen
 * updates its state.
 */
public final class QueryPurchasesTask implements Runnable {
    public final Object owner;
    public final List<Purchase> purchases;
    public final SyncTrigger trigger;
    public final int kind;

    public QueryPurchasesTask(Object owner, List<Purchase> purchases, SyncTrigger trigger, int kind, boolean fromRestore) {
        this.owner = owner;
        this.purchases = purchases;
        this.trigger = trigger;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                Purchase active = null;
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase != null && purchase.b() == 1) {
                            active = purchase;
                            break;
                        }
                    }
                }
                if (active != null) {
                    NEWBusinessCardMainActivity.saveActivePurchase(active);
                } else {
                    NEWBusinessCardMainActivity.clearPurchase();
                }
                break;
            }
            case 4:
                PurchaseFragment.updatePurchaseStatus((PurchaseFragment) owner, purchases, trigger, "onQueryPurchasesResponse");
                break;
            default:
                break;
        }
    }
}
