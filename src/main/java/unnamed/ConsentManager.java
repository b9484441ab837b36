package unnamed;

import android.content.Context;

import com.google.android.ump.FormError;

/**
 * Told when consent gathering has finished (error null on success). getInstance gives the shared
 * consent manager that holds the consent information.
 */
public interface ConsentManager {
    void onConsentComplete(FormError error);

    /** A failed consent info update ends gathering with that error. */
    default void handleFailure(FormError error) {
        onConsentComplete(error);
    }

    static ConsentInfoHolder getInstance(Context context) {
        return ConsentInfoHolder.getInstance(context);
    }
}
