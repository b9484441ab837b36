/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
 * which is not served here. It answers that consent is not required and ads may be requested.
 */
package com.google.android.ump;

/** A consent form. The stand-in never needs to show one. */
public interface ConsentForm {
    /** Told when the form was dismissed (at once here, with no error). */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
