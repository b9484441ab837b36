/*
 * Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing),
 * which is not served here.
 */
package com.android.billingclient.api;

/** Told when the connection to the store is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
