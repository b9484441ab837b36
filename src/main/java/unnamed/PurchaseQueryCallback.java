package unnamed;

import java.util.List;

/**
 * Receives the purchases found by a query.
 */
public interface PurchaseQueryCallback {
    void onPurchasesQueried(BillingResponse result, List purchases);
}
