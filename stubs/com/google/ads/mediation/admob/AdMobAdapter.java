/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.ads.mediation.admob;

/** The AdMob adapter class; the app only names it as the key of its network extras bundle. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
