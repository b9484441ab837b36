package unnamed;

import com.google.android.ump.FormError;

/**
 * Called when gathering the user's ad consent has finished, with the form error if any. Usable
 * wherever a ConsentManager completion callback is taken.
 */
public interface ConsentListener extends ConsentManager {

    void onConsentGatheringComplete(FormError error);

    @Override
    default void onConsentComplete(FormError error) {
        onConsentGatheringComplete(error);
    }
}
