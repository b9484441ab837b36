/*
 * Stand-in for the boundary interfaces shipped inside androidx.webkit:webkit
 * (org.chromium.support_lib_boundary), which is not served here. Only what BoundaryAdapter uses.
 */
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/** An object that keeps one app-side peer, created on first request. */
public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> peerCreator);
}
