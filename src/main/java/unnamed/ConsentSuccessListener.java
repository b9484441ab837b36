package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent information is up to date: the consent form is shown when one is required, and the
 * callback hears when the flow ends.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ConsentManager callback;

    public ConsentSuccessListener(GoogleMobileAdsConsentManager consentManager, Activity activity, ConsentManager callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (!ContextChecker.isAvailable(activity)) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback::onConsentComplete);
    }
}
