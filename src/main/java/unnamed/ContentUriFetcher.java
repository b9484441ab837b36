/*
 * Opens the stored uri through a ContentResolver and returns either an InputStream or a read-only
 * ParcelFileDescriptor, chosen by kind. The caller owns the returned object and must close it.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Fetches a content uri through a ContentResolver: kind 1 as a stream, other kinds as a file
 * descriptor.
 */
public class ContentUriFetcher extends UriFetcher {
    public final ContentResolver contentResolver;
    public final int kind;

    public ContentUriFetcher(ContentResolver contentResolver, Uri uri, int kind) {
        super(uri);
        this.contentResolver = contentResolver;
        this.kind = kind;
    }

    public Object open() throws FileNotFoundException {
        // Only kind 1 gives a stream; every other value, including 0, gives a file descriptor.
        if (kind == 1) {
            InputStream stream = contentResolver.openInputStream(uri);
            // A null from the resolver becomes the same FileNotFoundException as a missing uri, so
            // callers handle a single failure type.
            if (stream == null) {
                throw new FileNotFoundException("InputStream is null for " + uri);
            }
            return stream;
        }
        // The "r" mode opens read-only.
        ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for " + uri);
        }
        return descriptor;
    }
}
