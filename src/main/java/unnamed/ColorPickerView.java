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
 * Eyedropper laid over the editor's card: shows a movable selector over a snapshot of the card
 * and reports the colour under it as the finger moves; a touch outside the snapshot is reported
 * to the outside-touch listener.
 */
public class ColorPickerView extends View {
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
    private Bitmap canvasBitmap;
    private Drawable previewDrawable;
    private OnColorPickedListener colorListener;
    private OnOutsideTouchListener outsideListener;
    public int pickerX;
    public int pickerY;
    public int pickedColor;

    public ColorPickerView(Context context, Bitmap bitmap) {
        super(context);
        this.canvasBitmap = bitmap;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(6f);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnColorPickerListener(OnColorPickedListener listener) {
        this.colorListener = listener;
    }

    public void setOnOutSideTouchListener(OnOutsideTouchListener listener) {
        this.outsideListener = listener;
    }

    /** Sets the snapshot; with pick set, the colour at the current selector is picked at once. */
    public void setCanvasBitmap(Bitmap bitmap, boolean pick) {
        this.canvasBitmap = bitmap;
        if (pick) {
            pickAt(pickerX, pickerY);
        }
        invalidate();
    }

    public void setPreviewDrawable(Drawable drawable) {
        this.previewDrawable = drawable;
        invalidate();
    }

    public void setSelectorDrawableColor(int color) {
        selectorPaint.setColor(color);
        invalidate();
    }

    /** Drops the snapshot and listeners; the owner recycles the snapshot. */
    public void release() {
        canvasBitmap = null;
        colorListener = null;
        outsideListener = null;
    }

    private boolean pickAt(int x, int y) {
        if (canvasBitmap == null || canvasBitmap.isRecycled() || x < 0 || y < 0 || x >= canvasBitmap.getWidth() || y >= canvasBitmap.getHeight()) {
            return false;
        }
        pickerX = x;
        pickerY = y;
        pickedColor = canvasBitmap.getPixel(x, y);
        if (colorListener != null) {
            colorListener.onColorPicked(pickedColor);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvasBitmap == null || canvasBitmap.isRecycled()) {
            return false;
        }
        if (!pickAt((int) event.getX(), (int) event.getY())) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && outsideListener != null) {
                outsideListener.onOutsideTouch();
            }
            return true;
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
            previewDrawable.setBounds(pickerX - r, pickerY - r, pickerX + r, pickerY + r);
            previewDrawable.draw(canvas);
        }
        canvas.drawCircle(pickerX, pickerY, radius * 0.6f, fillPaint);
        canvas.drawCircle(pickerX, pickerY, radius, selectorPaint);
    }
}
