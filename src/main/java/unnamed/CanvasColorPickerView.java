package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The eyedropper over the shape editor's canvas; the picker itself is ColorPickerView. The shape
 * editor places the selector through selectorX / selectorY, which follow pickerX / pickerY.
 */
public class CanvasColorPickerView extends ColorPickerView {
    public int selectorX;
    public int selectorY;

    public CanvasColorPickerView(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pickerX = selectorX;
        pickerY = selectorY;
        boolean handled = super.onTouchEvent(event);
        selectorX = pickerX;
        selectorY = pickerY;
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        pickerX = selectorX;
        pickerY = selectorY;
        super.onDraw(canvas);
    }
}
