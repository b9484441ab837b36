/*
 * Stand-in for the boundary interfaces shipped inside androidx.webkit:webkit
 * (org.chromium.support_lib_boundary), which is not served here. Only what BoundaryAdapter uses.
 */
package org.chromium.support_lib_boundary;

/** Posts replies back to the JavaScript side. */
public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
    void postMessage(String message);
}
