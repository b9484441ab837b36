package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.lang.reflect.Method;

/**
 * Caches reflective lookups of the canvas save flags and save methods.
 */
public abstract class CanvasReflection {

    public static final int matrixSaveFlag; // constant for canvas.save(int)
    public static final int allSaveFlag; // constant for canvas.save(int)

    public static final Method saveMethod;
    public static final Method saveLayerMethod;

    static {
        try {
            // A failed lookup escapes the static initializer, so the class fails to initialize and
            // every later access to it fails as well.
            matrixSaveFlag = (Integer) Canvas.class.getField("MATRIX_SAVE_FLAG").get(null);
            allSaveFlag = (Integer) Canvas.class.getField("ALL_SAVE_FLAG").get(null);

            saveMethod = Canvas.class.getMethod("save", int.class);
            saveLayerMethod = Canvas.class.getMethod("saveLayer", RectF.class, Paint.class, int.class);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unwrapped; the return type lets
        // callers write "throw sneakyThrow(t)" so the final fields stay definitely assigned.
        throw (T) thrown;
    }

}
