/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

/** A load failure. The stand-in only ever reports "no fill". */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load gets here: code 3 (AdRequest.ERROR_CODE_NO_FILL in the real SDK). */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequestErrors.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Error codes of the real SDK that the stand-in uses. */
    public static final class AdRequestErrors {
        public static final int ERROR_CODE_NO_FILL = 3;

        private AdRequestErrors() {
        }
    }
}
