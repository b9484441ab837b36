package unnamed;

/**
 * The billing step that failed. The order is relied on (ordinal 0 retries the connection, 1
 * re-queries purchases), as it is for the failure source codes the callbacks get.
 */
public enum BillingFailure {
    BILLING_CLIENT,
    QUERY_PURCHASE,
    QUERY_INVENTORY
}
