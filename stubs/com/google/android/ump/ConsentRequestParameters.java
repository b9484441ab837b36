/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
 * which is not served here. It answers that consent is not required and ads may be requested.
 */
package com.google.android.ump;

/** Parameters of a consent info update. */
public class ConsentRequestParameters {
    /** Builds the parameters. Consent is never required here, so the age tag changes nothing. */
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean value) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
