/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls. The app is always unpaid: nothing here creates a purchase; only
 * a test may build one from its own JSON.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A purchase, parsed from the JSON the store returns. The app calls the obfuscated accessors of
 * the real class: a() = product ids, b() = purchase state (1 purchased, 2 pending), c() = purchase
 * time, d() = purchase token; field c is the parsed JSON.
 */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    /** Product ids: "productIds", or the single "productId" of older purchases. */
    public ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    /** Purchase state: 2 pending when the store's JSON says 4, else 1 purchased. */
    public int b() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public Long c() {
        return c.optLong("purchaseTime");
    }

    public String d() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
