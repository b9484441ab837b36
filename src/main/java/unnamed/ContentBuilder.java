package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a content payload from a uri, extras and flags.
 */
public interface ContentBuilder {
    void setImageUri(Uri imageUri);

    void setExtras(Bundle extras);

    void setSourceId(int sourceId);

    ContentPayload build();
}
