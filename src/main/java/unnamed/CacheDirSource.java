package unnamed;

import android.content.Context;

/**
 * Gives the context whose cache directory holds the network cache.
 */
public class CacheDirSource {
    public final Context context;

    public CacheDirSource(Context context) {
        this.context = context;
    }
}
