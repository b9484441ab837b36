package unnamed;

import android.content.res.AssetManager;

/**
 * A file in the app's assets that a loader reads.
 */
public class AssetSource {
    public final AssetManager assetManager;
    public final String path;

    public AssetSource(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }
}
