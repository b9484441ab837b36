package unnamed;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Receives web messages posted from a page's JavaScript.
 */
public interface WebMessageCallback {
    void onPostMessage(WebView view, DataAccessor message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
