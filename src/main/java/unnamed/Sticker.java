package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One item drawn by a StickerView: its id, layer type, transform matrix (sticker space to card
 * space), lock, visibility, opacity and colour.
 */
public abstract class Sticker {
    public int id;
    public int stickerType;
    public final Matrix matrix = new Matrix();
    public boolean locked;
    public boolean visible = true;
    public int color;
    public boolean colorChangeEnabled;
    public boolean colorApplied;
    public String imagePath;
    /** The loaded image the sticker was made from; dropped by release(). */
    public Object source;
    /** Opacity in percent, 0 to 100. */
    public int opacity = 100;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    /** Draws the sticker in sticker space; the caller has applied the matrix. */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStickerColor(int color) {
        this.colorApplied = true;
        setColor(color);
    }

    public void setColorChangeEnabled(boolean enabled) {
        this.colorChangeEnabled = enabled;
    }

    public void setStickerVisible(boolean visible) {
        this.visible = visible;
    }

    public void setStickerPath(String path) {
        this.imagePath = path;
    }

    /** Keeps a reference to the current image before a new one replaces it. */
    public void prepare() {
        if (source == null) {
            source = getDrawable();
        }
    }

    /** Drops the reference to the replaced image. */
    public void release() {
        source = null;
    }

    public float getMatrixValue(Matrix m, int index) {
        float[] values = new float[9];
        m.getValues(values);
        return values[index];
    }

    /** Scale of the matrix along the sticker's own x axis. */
    public float getCurrentScale() {
        float a = getMatrixValue(matrix, Matrix.MSCALE_X);
        float b = getMatrixValue(matrix, Matrix.MSKEW_Y);
        return (float) Math.sqrt(a * a + b * b);
    }

    /** Rotation of the matrix in degrees. */
    public double calculateRotation(Matrix m) {
        return Math.toDegrees(Math.atan2(getMatrixValue(m, Matrix.MSKEW_X), getMatrixValue(m, Matrix.MSCALE_X))) * -1.0d;
    }

    public float[] getMappedCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return pt;
    }

    /** Top-left corner of the sticker's unrotated box in card space. */
    public float[] getPosition() {
        float[] center = getMappedCenter();
        float scale = getCurrentScale();
        return new float[]{center[0] - getWidth() * scale / 2f, center[1] - getHeight() * scale / 2f};
    }

    /** Corner points of the sticker in card space: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedCorners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}
