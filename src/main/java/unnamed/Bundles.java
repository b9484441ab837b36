package unnamed;

import android.os.Bundle;

/**
 * Builds a Bundle holding one string.
 */
public final class Bundles {
    private Bundles() {
    }

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
