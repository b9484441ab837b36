/*
 * Draws its children into an offscreen layer, then keeps only the parts covered by a mask bitmap
 * stretched to the view's bounds, weighted by the mask's alpha. setMask stores the bitmap and
 * redraws; with no mask, a recycled mask or a zero size, the children draw unmasked.
 */
package com.talrono.obshapecrop.ui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only where the shape bitmap is opaque: the gradient or image
 * background is drawn around the photo and cut by the shape.
 */
public class ObCShapeMaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private Bitmap mask;

    public ObCShapeMaskableFrameLayout(Context context) {
        super(context);
        init();
    }

    public ObCShapeMaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObCShapeMaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clears the flag that lets a ViewGroup skip its own drawing by default.
        setWillNotDraw(false);
        // DST_IN keeps what is already drawn, scaled by the mask's alpha: an opaque mask pixel
        // keeps the child pixel and a transparent one clears it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null || mask.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer limits DST_IN to the children; drawn straight to the canvas, it would also cut
        // whatever lies beneath this view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        destination.set(0, 0, getWidth(), getHeight());
        // A null source rect uses the whole mask, stretched to the view without keeping its aspect
        // ratio.
        canvas.drawBitmap(mask, null, destination, maskPaint);
        canvas.restoreToCount(save);
    }
}
