/*
 * Static helper returning the context's external media directories array.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class MediaDirectories {
    public static File[] getMediaDirs(Context context) {
            return context.getExternalMediaDirs();
    }
}
