/*
 * Draws one bitmap scaled to cover the view and centred, then offset, scaled and rotated by
 * translateX/translateY, zoom and rotation. onTouchEvent updates that state from gestures. One
 * pointer drags; two pointers set zoom from the change in their distance and rotation from the
 * change in their angle, both measured against the values captured when the second finger went
 * down. setImageBitmap resets the state, and setZoom and setStickerRotation let other code set it
 * directly.
 */
package com.talrono.obshapecrop.ui.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo inside the shape: drawn fitted to the view at first, then moved with one finger and
 * zoomed / rotated with two. The adjustment menu sets zoom and rotation directly.
 */
public class ObCShapeStickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    /**
     * Offset in view pixels of the bitmap's centre from the view's centre.
     */
    private float translateX;
    private float translateY;
    /**
     * Multiplier on top of the cover fit; 1 means the bitmap just covers the view.
     */
    private float zoom = 1f;
    private float rotation;
    /**
     * Last single-pointer position, used to turn moves into deltas.
     */
    private float lastX;
    private float lastY;
    /**
     * Pointer distance, angle, zoom and rotation at the moment a second pointer went down; pinch
     * and twist are measured against these.
     */
    private float startDistance;
    private float startAngle;
    private float startZoom;
    private float startRotation;

    public ObCShapeStickerView(Context context) {
        super(context);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        translateX = 0;
        translateY = 0;
        zoom = 1f;
        rotation = 0;
        invalidate();
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        // A floor of 0.1 keeps a pinch from shrinking the bitmap to zero or flipping its scale.
        this.zoom = Math.max(0.1f, zoom);
        invalidate();
    }

    public float getStickerRotation() {
        return rotation;
    }

    public void setStickerRotation(float rotation) {
        this.rotation = rotation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fill the view (centre crop), then apply the user's move, zoom and rotation.
        float fit = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.reset();
        // Order matters: moving the bitmap's centre to the origin first makes scale and rotation
        // pivot about that centre before it is placed at the view centre plus the offset.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(fit * zoom, fit * zoom);
        matrix.postRotate(rotation);
        matrix.postTranslate(getWidth() / 2f + translateX, getHeight() / 2f + translateY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false without a bitmap leaves the touch unconsumed.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true for ACTION_DOWN is what makes the view receive the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startZoom = zoom;
                    startRotation = rotation;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        // Example: fingers 100 px apart at the start and 150 px now, with
                        // startZoom 1, give zoom 1.5; a startDistance of 0 (both fingers on one
                        // point) is skipped to avoid dividing by zero.
                        setZoom(startZoom * distance(event) / startDistance);
                    }
                    // Angles are in degrees from atan2, so turning the second finger 30 degrees
                    // about the first adds 30 to rotation.
                    rotation = startRotation + angle(event) - startAngle;
                } else {
                    translateX += event.getX() - lastX;
                    translateY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag base moves to a finger still down, so lifting one of two fingers does
                // not make the picture jump on the next one-finger move.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            default:
                return true;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
