package unnamed;

import com.google.android.ump.FormError;

/**
 * The home screen's consent flow ended (the form closed, or no form was needed, or an error):
 * handled like the app's own consent callback for the ads manager.
 */
public final class ConsentFormCallback implements ConsentManager {
    public final AdManager adManager;
    public final int kind;

    public ConsentFormCallback(AdManager adManager, int kind) {
        this.adManager = adManager;
        this.kind = kind;
    }

    @Override
    public void onConsentComplete(FormError error) {
        new TaggedHolder(adManager, kind).onConsentComplete(error);
    }
}
