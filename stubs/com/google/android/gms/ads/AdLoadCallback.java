/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

/** Load outcome of a full-screen ad of type AdT; every method does nothing unless overridden. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
