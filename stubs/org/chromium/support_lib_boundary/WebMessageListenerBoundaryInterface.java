/*
 * Stand-in for the boundary interfaces shipped inside androidx.webkit:webkit
 * (org.chromium.support_lib_boundary), which is not served here. Only what BoundaryAdapter uses.
 */
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/** A listener for messages posted from JavaScript to the app. */
public interface WebMessageListenerBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
                       InvocationHandler replyProxy);
}
