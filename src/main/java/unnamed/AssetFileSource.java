package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * An asset file opened either as a stream (kind 0) or as a file descriptor (kind 1).
 */
public class AssetFileSource extends AssetSource {
    public final int kind;

    public AssetFileSource(AssetManager assetManager, String path, int kind) {
        super(assetManager, path);
        this.kind = kind;
    }

    public InputStream openStream() throws IOException {
        return assetManager.open(path);
    }

    public AssetFileDescriptor openFd() throws IOException {
        return assetManager.openFd(path);
    }

    /**
     * Opens the asset in the form this kind stands for.
     */
    public Object open() throws IOException {
        return kind == 1 ? openFd() : openStream();
    }
}
