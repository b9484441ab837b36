package unnamed;

import com.google.android.ump.ConsentInformation;

/**
 * The application's consent information request succeeded: the consent callback runs with no
 * error.
 */
public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager callback;

    public ConsentUpdateSuccessListener(ConsentManager callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        callback.onConsentComplete(null);
    }
}
