package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The eyedropper over the shape editor's canvas: a snapshot of the canvas with a movable selector;
 * the colour under the selector goes to the listener as the finger moves. A touch outside the
 * snapshot goes to the outside-touch listener.
 */
public class CanvasColorPickerView extends View {
    /** Hears each colour picked from the snapshot. */
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    /** Hears a touch that misses the snapshot. */
    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Drawable previewDrawable;
    private OnColorPickedListener colorListener;
    private OnOutsideTouchListener outsideListener;
    public int selectorX;
    public int selectorY;
    public int pickedColor;

    public CanvasColorPickerView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(6f);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnColorPickerListener(OnColorPickedListener listener) {
        this.colorListener = listener;
    }

    public void setOnOutSideTouchListener(OutsideTouchListener listener) {
        this.outsideListener = listener;
    }

    public void setPreviewDrawable(Drawable drawable) {
        this.previewDrawable = drawable;
        invalidate();
    }

    public void setSelectorDrawableColor(int color) {
        selectorPaint.setColor(color);
        invalidate();
    }

    /** Drops the snapshot reference; the owner recycles it. */
    public void release() {
        bitmap = null;
        colorListener = null;
        outsideListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && outsideListener != null) {
                outsideListener.onOutsideTouch();
            }
            return true;
        }
        selectorX = x;
        selectorY = y;
        pickedColor = bitmap.getPixel(x, y);
        if (colorListener != null) {
            colorListener.onColorPicked(pickedColor);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 40f;
        fillPaint.setColor(pickedColor);
        if (previewDrawable != null) {
            int r = (int) radius;
            previewDrawable.setBounds(selectorX - r, selectorY - r, selectorX + r, selectorY + r);
            previewDrawable.draw(canvas);
        }
        canvas.drawCircle(selectorX, selectorY, radius * 0.6f, fillPaint);
        canvas.drawCircle(selectorX, selectorY, radius, selectorPaint);
    }
}
