package unnamed;

import android.view.GestureDetector;

/**
 * Receives the gestures a GestureDetector recognises.
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
}
