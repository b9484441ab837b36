/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which is
 * not served here. Only the members the app's BillingManager calls. A store that is always
 * reachable and sells nothing: every product's details carry the same made-up price, a purchase
 * flow cannot be launched ("billing unavailable"), and a purchase query answers the owned
 * purchases, which stay empty: the app never adds to them; only a test's own call may.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The connection to the store. */
public final class BillingClient {
    /** What the store reports as owned (the stand-in keeps no product type on a purchase). */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
    }

    /**
     * Details for each product asked for, each with the same price: a one-time product as its
     * one-time offer, a subscription as the one pricing phase of its one offer.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        try {
            for (QueryProductDetailsParams.Product product : params.products) {
                JSONObject json = new JSONObject().put("productId", product.productId)
                        .put("type", product.productType).put("title", product.productId);
                JSONObject price = new JSONObject().put("formattedPrice", "US$4.99")
                        .put("priceAmountMicros", 4_990_000L).put("priceCurrencyCode", "USD");
                if (ProductType.INAPP.equals(product.productType)) {
                    json.put("oneTimePurchaseOfferDetails", price);
                } else {
                    json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("pricingPhases", new JSONArray().put(price))));
                }
                list.add(new ProductDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), list);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(ownedPurchases));
    }

    /** The stand-in store has no purchase screen. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }
}
