/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Result of MobileAds.initialize: the state of each adapter (none here). */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
