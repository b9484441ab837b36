/*
 * Logs a failed consent-information update and passes its FormError on to
 * ConsentManager.handleFailure.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager consentManager;

    public ConsentFailureListener(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        DebugLogger.debug("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateFailure:  --> ");
        consentManager.handleFailure(formError);
    }
}
