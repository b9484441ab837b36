/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

/** Listener for banner and native loads; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
