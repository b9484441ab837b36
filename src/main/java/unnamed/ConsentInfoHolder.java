package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** The shared holder of the UMP consent information, and the parameters of its requests. */
public final class ConsentInfoHolder {
    private static ConsentInfoHolder instance;

    public final ConsentInformation consentInformation;

    private ConsentInfoHolder(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentInfoHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInfoHolder(context);
        }
        return instance;
    }

    /** Requests are not tagged as coming from a user under the age of consent. */
    public static ConsentRequestParameters buildRequestParameters(Context context) {
        return new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
    }
}
