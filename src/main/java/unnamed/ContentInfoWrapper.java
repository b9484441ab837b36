package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a wrapped platform ContentInfo (content received by a view).
 */
public interface ContentInfoWrapper {

    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getContentInfo();
}
