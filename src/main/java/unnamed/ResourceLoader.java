package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Loads resource or asset data: from a context's resources through a delegate, or from an
 * AssetManager through a source factory.
 */
public class ResourceLoader extends DataLoader {
    public final int kind;
    public final Context context;
    public final AssetManager assetManager;
    public final Object delegate;

    public ResourceLoader(Context context, Object delegate) {
        this.kind = 1;
        this.context = context;
        this.assetManager = context != null ? context.getAssets() : null;
        this.delegate = delegate;
    }

    public ResourceLoader(int kind, AssetManager assetManager, Object factory) {
        this.kind = kind;
        this.context = null;
        this.assetManager = assetManager;
        this.delegate = factory;
    }
}
