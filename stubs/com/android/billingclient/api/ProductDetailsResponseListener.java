/*
 * Stand-in for Google Play Billing's ProductDetailsResponseListener (com.android.billingclient:billing),
 * which is not served here.
 */
package com.android.billingclient.api;

import java.util.List;

/** Receives the details of the products a query asked for. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
