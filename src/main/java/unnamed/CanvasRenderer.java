/*
 * Rendering contract: report bounds under a total matrix, then draw to a Canvas with alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface CanvasRenderer extends RenderElement {

    void transformBounds(RectF deepBounds, Matrix totalMatrix, boolean isVisible);

    void draw(Canvas canvas, Matrix totalMatrix, int alpha);
}
