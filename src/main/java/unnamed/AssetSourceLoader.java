package unnamed;

import android.content.res.AssetManager;

/**
 * Loads images from the app's assets, opening each file through the factory.
 */
public class AssetSourceLoader extends SourceLoader {
    public final AssetManager assetManager;
    public final AssetSourceFactory factory;

    public AssetSourceLoader(int kind, AssetManager assetManager, AssetSourceFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    public AssetSource open(String path) {
        return factory.createAssetSource(assetManager, path);
    }
}
