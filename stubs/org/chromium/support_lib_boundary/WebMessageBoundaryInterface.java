/*
 * Stand-in for the boundary interfaces shipped inside androidx.webkit:webkit
 * (org.chromium.support_lib_boundary), which is not served here. Only what BoundaryAdapter uses.
 */
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** A message: its string data, its payload and the ports it carries. */
public interface WebMessageBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    @Deprecated
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
