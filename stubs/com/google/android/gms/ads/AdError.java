/*
 * Stand-in for play-services-ads (com.google.android.gms:play-services-ads), which is not served
 * here. Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

/** An error reported by an ad: code, message and domain. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
