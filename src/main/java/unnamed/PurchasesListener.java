package unnamed;

import java.util.List;

/**
 * Receives the result of a purchases query.
 */
public interface PurchasesListener {
    void onPurchasesResponse(BillingResponse billingResponse, List list);
}
