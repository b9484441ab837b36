/*
 * Stand-in for the boundary interfaces shipped inside androidx.webkit:webkit
 * (org.chromium.support_lib_boundary), which is not served here. Only what BoundaryAdapter uses.
 */
package org.chromium.support_lib_boundary;

/** An object that names the WebView features it supports. */
public interface FeatureFlagHolderBoundaryInterface {
    String[] getSupportedFeatures();
}
