package unnamed;

import android.content.res.AssetManager;

/**
 * Opens a source for a file in the app's assets.
 */
public interface AssetSourceFactory {

    AssetSource createAssetSource(AssetManager assetManager, String path);
}
