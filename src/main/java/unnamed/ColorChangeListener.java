package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Shared holder told of colour changes; kind 17 also carries content received from another app
 * (content uri, description, link uri) before API 25.
 */
public class ColorChangeListener {
    public final int kind;
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ColorChangeListener() {
        this(null, 0, null, null);
    }

    public ColorChangeListener(Uri contentUri, int kind, ClipDescription description, Uri linkUri) {
        this.kind = kind;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
