package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

/**
 * Drawing state of the eraser: the original bitmap, the canvas drawn on, a backup of the last
 * state and the view that shows it.
 */
public class DrawingController {
    public Bitmap sourceBitmap;
    public Bitmap backupBitmap;
    public Canvas canvas;
    public View canvasView;
    public boolean hasChanges;

    /**
     * Clears everything drawn on the canvas to transparent.
     */
    public void clearCanvas() {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }
}
