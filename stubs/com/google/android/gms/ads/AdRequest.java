/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

/** An ad request: carries the network extras it was built with. */
public class AdRequest {
    private final Bundle networkExtras;

    protected AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
    }

    /** No device counts as a test device: the stand-in serves no ads at all. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    /** Builds requests. */
    public static class Builder {
        private Bundle networkExtras;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.networkExtras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
