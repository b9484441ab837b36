/*
 * One shared instance for the home screen, created on first use. It gives the same consent
 * information object that ConsentInfoHolder holds, and builds request parameters the same way
 * ConsentInfoHolder does.
 */
package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/** The home screen's view of the shared consent state (the same information as ConsentInfoHolder). */
public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    public final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        // The reference is taken once, so the instance and ConsentInfoHolder share the same
        // consent information object.
        this.consentInformation = ConsentInfoHolder.getInstance(context).consentInformation;
    }

    /**
     * Synchronised so two threads cannot build two instances; contexts passed after the first call
     * are not used.
     */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    public static ConsentRequestParameters getConsentRequestParameters(Context context) {
        return ConsentInfoHolder.buildRequestParameters(context);
    }
}
