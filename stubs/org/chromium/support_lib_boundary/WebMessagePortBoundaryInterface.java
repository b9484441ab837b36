/*
 * Stand-in for the boundary interfaces shipped inside androidx.webkit:webkit
 * (org.chromium.support_lib_boundary), which is not served here. Only what BoundaryAdapter uses.
 */
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** One end of a message channel. */
public interface WebMessagePortBoundaryInterface {
    void postMessage(InvocationHandler message);

    void close();
}
