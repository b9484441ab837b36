/*
 * Keeps an ordered list of stickers, whose order is both the drawing and the hit-test order, and
 * draws them after the view's children inside a canvas scaled from card units to view pixels.
 * Touches are converted into card units; a down on an icon, a sticker or empty space chooses the
 * gesture mode that later move, pointer and up events follow, and each gesture edits a copy of the
 * matrix saved at its start. Every add and remove goes through one pair of paths that stamp ids,
 * select the new sticker and remember where removed ids sat. Button-style commands change the
 * selected sticker's matrix directly, and the JSON methods read that matrix back out.
 */
package com.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageSticker;
import unnamed.ImageStickerJson;
import unnamed.Sticker;
import unnamed.StickerActionIcon;
import unnamed.StickerIconEvent;
import unnamed.StickerJson;
import unnamed.StickerOperationListener;
import unnamed.TextSticker;

/**
 * One layer of the card editor: draws its stickers over the card (in card units, scaled to the
 * view), lets the user select, drag, pinch-zoom and rotate them, draws the selected sticker's
 * border and corner icons, and turns stickers back into their JSON models.
 */
public class StickerView extends FrameLayout {
    /**
     * Gesture modes are set on ACTION_DOWN or ACTION_POINTER_DOWN and read by the later events of
     * the same gesture; with MODE_NONE, moves do nothing.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    /**
     * Step of the arrow commands in card units, so on screen it is MOVE_STEP times the canvas
     * scale in pixels.
     */
    private static final float MOVE_STEP = 5.0f;
    /**
     * Factor per zoom command; zoomOut uses its inverse, so one zoomIn followed by one zoomOut
     * returns the sticker to its size.
     */
    private static final float ZOOM_STEP = 1.05f;

    /**
     * Layer order: index 0 is drawn first, and the last sticker is drawn on top and is hit first
     * by findStickerAt.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public final ArrayList<StickerActionIcon> icons = new ArrayList<>();
    /**
     * The selected sticker; the border, the icons, the gestures and the edit commands all act on
     * it.
     */
    public Sticker handlingSticker;
    public StickerOperationListener onStickerOperationListener;
    /**
     * Copied onto each sticker as it is added.
     */
    public int stickerType;
    /** Card size in card units; a zero size draws at one view pixel per unit. */
    public float cardWidth;
    public float cardHeight;
    public boolean locked;
    public boolean showIcons = true;
    public boolean showBorder = true;
    /** Layer position of each sticker removed under its id; adding that id again puts it back there. */
    private final Map<Integer, Integer> removedLayers = new HashMap<>();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Snapshot of the selected sticker's matrix taken when a gesture starts; each move rebuilds
     * from it instead of adding to the last move, so small errors do not pile up.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix reused on every move, so the touch path allocates nothing.
     */
    private final Matrix moveMatrix = new Matrix();
    private StickerActionIcon currentIcon;
    private int currentMode = MODE_NONE;
    private float downX;
    private float downY;
    private float oldDistance;
    private float oldRotation;
    /**
     * Pivot of the current zoom or rotation in card units: the finger midpoint for a pinch, the
     * sticker's centre for an icon drag.
     */
    private final float[] midPoint = new float[2];
    /**
     * Click threshold in view pixels (3 dp); ACTION_UP compares the finger's movement, converted
     * to pixels, against it.
     */
    private final float touchSlop;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = 3 * context.getResources().getDisplayMetrics().density;
        initView();
    }

    /** Sets the border paint and lets the layer draw itself. */
    public void initView() {
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAlpha(160);
        borderPaint.setStrokeWidth(2f);
    }

    public void setIcons(List<StickerActionIcon> newIcons) {
        icons.clear();
        icons.addAll(newIcons);
        invalidate();
    }

    public void setCanvasSize(float width, float height) {
        cardWidth = width;
        cardHeight = height;
        invalidate();
    }

    /** View pixels per card unit. */
    public float getCanvasScale() {
        // Both sizes must be positive; before layout or before a card size is known this returns
        // 1, so card units equal pixels. Example: a 1080 px wide view showing a 540 unit wide card
        // gives 2.
        if (cardWidth > 0 && getWidth() > 0) {
            return getWidth() / cardWidth;
        }
        return 1f;
    }

    public void setStickerType(int type) {
        stickerType = type;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void hideIcons() {
        showIcons = false;
        showBorder = false;
        invalidate();
    }

    // ---- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float scale = getCanvasScale();
        // The save and restore pair keeps the scale from reaching whatever draws after this view.
        canvas.save();
        // From here on all coordinates are card units, so stickers, border and icons share the
        // space of the sticker matrices.
        canvas.scale(scale, scale);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        Sticker current = handlingSticker;
        // The contains check keeps a sticker that is no longer in the list from getting a border
        // or icons.
        if (current != null && !locked && stickers.contains(current)) {
            // Eight values make four (x, y) corners; the lines below join corners 0-1, 0-2, 1-3
            // and 2-3, so corners 0 and 3 are diagonal.
            float[] c = current.getMappedCorners();
            if (showBorder) {
                // Dividing by the scale undoes the canvas scale, so the outline stays 2 pixels
                // wide on screen; at scale 2 the stroke is 1 unit.
                borderPaint.setStrokeWidth(2f / scale);
                canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
                canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
                canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
                canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            }
            if (showIcons) {
                // 12 dp is converted to card units the same way, so icons keep one on-screen size
                // at any scale.
                float radius = 12 * getResources().getDisplayMetrics().density / scale;
                for (StickerActionIcon icon : icons) {
                    // Clamps the icon's corner index to 0..3 so it cannot read past the corner
                    // array, then takes that corner's x and y.
                    int p = Math.max(0, Math.min(3, icon.position));
                    icon.draw(canvas, c[p * 2], c[p * 2 + 1], radius);
                }
            }
        }
        canvas.restore();
    }

    // ---- touch

    private StickerActionIcon findIcon(float x, float y) {
        // Icons can only be hit while a sticker is selected and icons are shown, which matches
        // when dispatchDraw draws them.
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        for (StickerActionIcon icon : icons) {
            // Icons with a zero radius are skipped.
            if (icon.radius > 0 && icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The top-most visible sticker under the point, in card units. */
    public Sticker findStickerAt(float x, float y) {
        // Walks from the top layer down, so the sticker drawn last wins where stickers overlap;
        // hidden stickers are never hit.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Both helpers use the raw pixel positions of the first two pointers; a ratio of two distances
     * and a difference of two angles do not depend on the canvas scale, so no conversion is
     * needed.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float rotation(MotionEvent event) {
        // atan2 gives the angle of the line from pointer 1 to pointer 0, between -180 and 180
        // degrees.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked layer ignores sticker gestures and passes the event to the default handling.
        if (locked) {
            return super.onTouchEvent(event);
        }
        float scale = getCanvasScale();
        // Touch points are turned into card units so they compare directly with sticker matrices;
        // at scale 2 a touch at 200 px becomes 100 units.
        float x = event.getX() / scale;
        float y = event.getY() / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                // An icon of the selected sticker takes priority over any sticker under the
                // finger.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    currentMode = MODE_ICON;
                    downMatrix.set(handlingSticker.matrix);
                    float[] center = handlingSticker.getMappedCenter();
                    midPoint[0] = center[0];
                    midPoint[1] = center[1];
                    // Start distance and angle of the finger from the sticker's centre;
                    // zoomAndRotateCurrentSticker and rotateCurrentSticker measure later positions
                    // against these values.
                    oldDistance = (float) Math.hypot(x - center[0], y - center[1]);
                    oldRotation = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                    if (currentIcon.action instanceof StickerIconEvent) {
                        ((StickerIconEvent) currentIcon.action).onActionDown(this, event);
                    }
                    return true;
                }
                Sticker touched = findStickerAt(x, y);
                // A down on empty space deselects and hands the event to the default handling.
                if (touched == null) {
                    if (handlingSticker != null) {
                        handlingSticker = null;
                        invalidate();
                    }
                    currentMode = MODE_NONE;
                    return super.onTouchEvent(event);
                }
                handlingSticker = touched;
                // Selecting a sticker brings back the border and icons that hideIcons or
                // clearSelection may have hidden.
                showIcons = true;
                showBorder = true;
                currentMode = MODE_DRAG;
                downMatrix.set(touched.matrix);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(touched);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger on a selected sticker switches to a pinch; the matrix is saved
                // again so the pinch starts from wherever the drag left it.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    // The pivot is the pixel midpoint of the two fingers converted into card
                    // units, because the matrix works in card units.
                    midPoint[0] = (event.getX(0) + event.getX(1)) / 2f / scale;
                    midPoint[1] = (event.getY(0) + event.getY(1)) / 2f / scale;
                    downMatrix.set(handlingSticker.matrix);
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (handlingSticker == null) {
                    return true;
                }
                // A drag rebuilds from the snapshot with the total offset since the down; a locked
                // sticker stays selected but does not move.
                if (currentMode == MODE_DRAG && !handlingSticker.locked) {
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    invalidate();
                } else if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && event.getPointerCount() >= 2 && !handlingSticker.locked) {
                    // The factor is the current finger spread over the start spread: fingers
                    // moving from 100 to 150 px apart scale by 1.5. A zero start spread gives 1,
                    // so nothing is divided by zero.
                    float factor = oldDistance > 0 ? distance(event) / oldDistance : 1f;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(factor, factor, midPoint[0], midPoint[1]);
                    // Scale and rotation share one pivot, so the point under the fingers' midpoint
                    // stays in place.
                    moveMatrix.postRotate(rotation(event) - oldRotation, midPoint[0], midPoint[1]);
                    handlingSticker.setMatrix(moveMatrix);
                    invalidate();
                } else if (currentMode == MODE_ICON && currentIcon != null && currentIcon.action instanceof StickerIconEvent) {
                    ((StickerIconEvent) currentIcon.action).onActionMove(this, event);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                Sticker sticker = handlingSticker;
                // The mode decides which callback ends the gesture; icon actions get their own up
                // event.
                if (currentMode == MODE_ICON && currentIcon != null && currentIcon.action instanceof StickerIconEvent) {
                    ((StickerIconEvent) currentIcon.action).onActionUp(this, event);
                } else if (currentMode == MODE_DRAG && sticker != null && onStickerOperationListener != null) {
                    // The movement is turned back into pixels before the slop check. Example: at
                    // scale 2 and density 1, a 1 unit move is 2 px, under the 3 px slop, so it
                    // counts as a click.
                    if (Math.abs(x - downX) * scale < touchSlop && Math.abs(y - downY) * scale < touchSlop) {
                        onStickerOperationListener.onStickerClicked(sticker);
                    } else {
                        onStickerOperationListener.onStickerDragFinished(sticker);
                    }
                } else if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && sticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(sticker);
                }
                currentMode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the pinch; MODE_NONE then keeps the remaining
                // finger from dragging.
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = MODE_NONE;
                return true;
            // A cancelled gesture sends no finish callbacks.
            case MotionEvent.ACTION_CANCEL:
                currentMode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    /** Icon action: dragging the icon scales and rotates the current sticker about its centre. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Relies on downMatrix, midPoint, oldDistance and oldRotation set by the icon's
        // ACTION_DOWN, so its result only makes sense during that gesture.
        if (handlingSticker == null || handlingSticker.locked) {
            return;
        }
        float scale = getCanvasScale();
        float x = event.getX() / scale;
        float y = event.getY() / scale;
        // Example: the finger starts 50 units from the centre and is now 100 units away, so the
        // factor is 2; the sticker also turns by the angle the finger has swung around the centre.
        float newDistance = (float) Math.hypot(x - midPoint[0], y - midPoint[1]);
        float newRotation = (float) Math.toDegrees(Math.atan2(y - midPoint[1], x - midPoint[0]));
        float factor = oldDistance > 0 ? newDistance / oldDistance : 1f;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(factor, factor, midPoint[0], midPoint[1]);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint[0], midPoint[1]);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
    }

    /** Icon action: dragging the icon rotates the current sticker about its centre. */
    public void rotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null || handlingSticker.locked) {
            return;
        }
        float scale = getCanvasScale();
        float x = event.getX() / scale;
        float y = event.getY() / scale;
        // Only the angle is used, so the finger's distance from the centre does not change the
        // size.
        float newRotation = (float) Math.toDegrees(Math.atan2(y - midPoint[1], x - midPoint[0]));
        moveMatrix.set(downMatrix);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint[0], midPoint[1]);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
    }

    // ---- adding

    /**
     * Places the sticker with its unrotated top-left corner at (x, y) in card units, rotated by
     * angle degrees about its centre, then makes it the current sticker. The card size sets the
     * canvas size when none is set yet; scaleFactor and the last flag do not change placement.
     */
    public void addSticker(Sticker sticker, int id, float x, float y, float width, float height, float scaleFactor, double angle, boolean flag) {
        // When the card size is not positive, the first add takes the given width and height as
        // the canvas size.
        if (cardWidth <= 0 || cardHeight <= 0) {
            cardWidth = width;
            cardHeight = height;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(x, y);
        // Translating first and then rotating about the translated centre turns the sticker in
        // place. Example: a 100 x 50 sticker at (10, 20) turns about (60, 45).
        matrix.postRotate((float) angle, x + sticker.getWidth() / 2f, y + sticker.getHeight() / 2f);
        sticker.setMatrix(matrix);
        addStickerWithId(sticker, id);
    }

    public void addStickerMatrix(Sticker sticker, int id, float x, float y, float width, float height, float scaleFactor, double angle, boolean flag) {
        addSticker(sticker, id, x, y, width, height, scaleFactor, angle, flag);
    }

    public void insertSticker(Sticker sticker, int id, float x, float y, float width, float height, float scaleFactor, double angle, boolean flag) {
        addSticker(sticker, id, x, y, width, height, scaleFactor, angle, flag);
    }

    public void addStickerAt(Sticker sticker, int id, float x, float y, float width, float height, float scaleFactor, double angle, boolean flag) {
        addSticker(sticker, id, x, y, width, height, scaleFactor, angle, flag);
    }

    public void addImageSticker(ImageSticker sticker, int id, float x, float y, float width, float height, float scaleFactor, double angle, boolean flag) {
        addSticker(sticker, id, x, y, width, height, scaleFactor, angle, flag);
    }

    public void addTextSticker(TextSticker sticker, int id, float x, float y, float width, float height, double angle) {
        addSticker(sticker, id, x, y, width, height, 1f, angle, false);
    }

    public void addTextAtPosition(TextSticker sticker, int id, float x, float y, float width, float height, double angle) {
        addTextSticker(sticker, id, x, y, width, height, angle);
    }

    /** Adds a sticker whose matrix is already set. */
    public void addSticker(Sticker sticker, int id) {
        addStickerWithId(sticker, id);
    }

    public void addTextSticker(TextSticker sticker, int id) {
        addStickerWithId(sticker, id);
    }

    public void addTextStickerWithMatrix(TextSticker sticker, int id) {
        addStickerWithId(sticker, id);
    }

    public void addText(TextSticker sticker, int id) {
        addStickerWithId(sticker, id);
    }

    /**
     * Every add path ends here; the new sticker becomes selected even when it is inserted below
     * others.
     */
    private void addStickerWithId(Sticker sticker, int id) {
        sticker.id = id;
        sticker.stickerType = stickerType;
        handlingSticker = sticker;
        applyStickerColor(sticker.color, sticker);
        // Removing the entry means a saved position is used only once. The min keeps the index
        // valid when other stickers were removed since: a saved layer 5 in a list of 3 appends at
        // 3. Example: removing B from [A, B, C] saves 1, and re-adding B's id gives [A, B, C]
        // again.
        Integer layer = removedLayers.remove(id);
        stickers.add(layer == null ? stickers.size() : Math.min(layer, stickers.size()), sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Re-applies a colour the sticker holds (a tint only once a colour was applied). */
    public void applyStickerColor(int color, Sticker sticker) {
        if (sticker instanceof ImageSticker) {
            // Image stickers are only tinted when a colour was applied before; text stickers
            // always get their colour.
            if (sticker.colorApplied) {
                sticker.setColor(color);
            }
        } else if (sticker instanceof TextSticker) {
            sticker.setColor(color);
        }
    }

    public void setStickerColor(int color, Sticker sticker) {
        if (sticker != null) {
            // Sets a new colour through the sticker's own setter and repaints; a null sticker is
            // ignored.
            sticker.setStickerColor(color);
            invalidate();
        }
    }

    // ---- finding and removing

    public List<Sticker> getAllSticker() {
        // Returns the live list, so changes made through it alter drawing and layer order
        // directly.
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public Sticker getSticker(int id) {
        for (Sticker sticker : stickers) {
            // Linear search; with duplicate ids the one on the lowest layer wins.
            if (sticker.id == id) {
                return sticker;
            }
        }
        return null;
    }

    public Sticker getStickerById(int id) {
        return getSticker(id);
    }

    public void setCurrentSticker(int id) {
        Sticker sticker = getSticker(id);
        if (sticker != null) {
            handlingSticker = sticker;
            invalidate();
        }
    }

    public boolean removeSticker(Sticker sticker) {
        // Both removal paths go through removeLayer, so the layer position is remembered either
        // way; only this one reports onStickerDeleted.
        if (!removeLayer(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** Removal by id replays the history (undo / redo), so it is not reported as an edit. */
    public boolean removeSticker(int id) {
        Sticker sticker = getSticker(id);
        if (!removeLayer(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        return true;
    }

    private boolean removeLayer(Sticker sticker) {
        int layer = stickers.indexOf(sticker);
        // A null or unlisted sticker removes nothing and saves no layer.
        if (sticker == null || layer < 0) {
            return false;
        }
        stickers.remove(layer);
        // Keyed by id, so a later removal of the same id overwrites the saved position.
        removedLayers.put(sticker.id, layer);
        return true;
    }

    public boolean removeStickerById(int id) {
        return removeSticker(id);
    }

    public boolean removeCurrentSticker() {
        return removeSticker(handlingSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        // Saved layers are cleared too, so stickers added afterwards append at the top.
        removedLayers.clear();
        handlingSticker = null;
        invalidate();
    }

    /** Empties the layer and forgets the canvas size. */
    public void reset() {
        removeAllStickers();
        // A zero card size makes getCanvasScale return 1 and lets the next placing addSticker
        // adopt a new size.
        cardWidth = 0;
        cardHeight = 0;
    }

    /** Drops every sticker and icon; the layer is not drawn on again. */
    public void release() {
        removeAllStickers();
        icons.clear();
        onStickerOperationListener = null;
    }

    public void refreshStickers() {
        invalidate();
    }

    /** Deselects; with hide set the icons and border are hidden as well. */
    public void clearSelection(boolean hide) {
        handlingSticker = null;
        if (hide) {
            showIcons = false;
            showBorder = false;
        }
        invalidate();
    }

    /** Moves the sticker at one layer position to another, keeping the order of the rest. */
    public void swapLayers(int from, int to) {
        // Out-of-range positions are ignored instead of throwing.
        if (from < 0 || to < 0 || from >= stickers.size() || to >= stickers.size()) {
            return;
        }
        if (from < to) {
            // Rotating the sub-list moves one sticker and shifts the ones between by one place.
            // Example: [A, B, C, D] with from 1 and to 3 becomes [A, C, D, B]; with from 3 and to
            // 1 it becomes [A, D, B, C].
            Collections.rotate(stickers.subList(from, to + 1), -1);
        } else {
            Collections.rotate(stickers.subList(to, from + 1), 1);
        }
        invalidate();
    }

    // ---- edit commands on the current sticker

    private boolean canEdit() {
        // Locked stickers can still be selected, but the move, zoom, flip and align commands leave
        // them unchanged.
        return handlingSticker != null && !handlingSticker.locked;
    }

    private void translateCurrent(float dx, float dy) {
        if (canEdit()) {
            // postTranslate applies after the existing transform, so the step runs along the
            // card's axes whatever the sticker's angle.
            handlingSticker.matrix.postTranslate(dx, dy);
            invalidate();
        }
    }

    public void moveLeft() {
        translateCurrent(-MOVE_STEP, 0);
    }

    public void moveRight() {
        translateCurrent(MOVE_STEP, 0);
    }

    public void moveUp() {
        translateCurrent(0, -MOVE_STEP);
    }

    public void moveDown() {
        translateCurrent(0, MOVE_STEP);
    }

    private void zoomCurrent(float factor) {
        if (canEdit()) {
            float[] center = handlingSticker.getMappedCenter();
            // Scaling about the mapped centre keeps the sticker's centre in place while it grows
            // or shrinks.
            handlingSticker.matrix.postScale(factor, factor, center[0], center[1]);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerZoomFinished(handlingSticker);
            }
            invalidate();
        }
    }

    public void zoomIn() {
        zoomCurrent(ZOOM_STEP);
    }

    public void zoomOut() {
        zoomCurrent(1f / ZOOM_STEP);
    }

    /** Mirrors the current sticker about its centre: horizontally when true, vertically when false. */
    public void setFlipped(boolean horizontal) {
        if (canEdit()) {
            float[] center = handlingSticker.getMappedCenter();
            // Undoing the rotation, mirroring, then redoing the rotation flips the sticker across
            // its own axis, not the card's: a sticker turned 30 degrees mirrors along its tilted
            // width.
            double angle = handlingSticker.calculateRotation(handlingSticker.matrix);
            Matrix m = handlingSticker.matrix;
            m.postRotate((float) -angle, center[0], center[1]);
            m.postScale(horizontal ? -1f : 1f, horizontal ? 1f : -1f, center[0], center[1]);
            m.postRotate((float) angle, center[0], center[1]);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerFlipped(handlingSticker);
            }
            invalidate();
        }
    }

    /** Centres the current sticker on the card, keeping its size and angle. */
    public void alignCurrentSticker() {
        if (canEdit()) {
            // Falls back to the view's size when no card size is set, which matches getCanvasScale
            // returning 1 in that case.
            float width = cardWidth > 0 ? cardWidth : getWidth();
            float height = cardHeight > 0 ? cardHeight : getHeight();
            float[] center = handlingSticker.getMappedCenter();
            // Shifts the centre onto the card's centre. Example: on a 540 x 960 card, a centre at
            // (100, 200) moves by (170, 280).
            handlingSticker.matrix.postTranslate(width / 2f - center[0], height / 2f - center[1]);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
            invalidate();
        }
    }

    /** Sets the current sticker's opacity in percent. */
    public void setOpacity(float opacity) {
        if (handlingSticker != null) {
            // The cast truncates the percent: 50.9 becomes 50.
            handlingSticker.setOpacity((int) opacity);
            invalidate();
        }
    }

    // ---- JSON

    private static float sizeScale(Sticker sticker) {
        // Saved sizes are the unscaled size times this scale.
        return sticker.getCurrentScale();
    }

    /**
     * Image-sticker JSON stores no colour, visibility or lock, unlike toStickerJson.
     */
    public ImageStickerJson toImageStickerJson(Sticker sticker) {
        ImageStickerJson json = new ImageStickerJson();
        float[] position = sticker.getPosition();
        float[] values = new float[9];
        // All nine matrix values are kept alongside position, size and angle, since those alone
        // cannot describe a flipped transform.
        sticker.matrix.getValues(values);
        json.setId(sticker.id);
        json.setXPos(position[0]);
        json.setYPos(position[1]);
        json.setWidth(sticker.getWidth() * sizeScale(sticker));
        json.setHeight(sticker.getHeight() * sizeScale(sticker));
        json.setAngle(sticker.calculateRotation(sticker.matrix));
        json.setOpacity(sticker.opacity);
        json.setImageStickerImage(sticker.imagePath);
        json.setValues(values);
        json.setReEdited(true);
        return json;
    }

    public StickerJson toStickerJson(Sticker sticker) {
        StickerJson json = new StickerJson();
        float[] position = sticker.getPosition();
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        json.setId(sticker.id);
        json.setXPos(position[0]);
        json.setYPos(position[1]);
        json.setWidth(sticker.getWidth() * sizeScale(sticker));
        json.setHeight(sticker.getHeight() * sizeScale(sticker));
        json.setAngle(sticker.calculateRotation(sticker.matrix));
        json.setOpacity(sticker.opacity);
        json.setStickerImage(sticker.imagePath);
        // Colour as eight hex digits with alpha first, so 0xFF112233 gives #FF112233; an empty
        // string when no colour was applied.
        json.setColor(sticker.colorApplied ? String.format("#%08X", sticker.color) : "");
        json.setStickerColorChange(sticker.colorChangeEnabled);
        json.setStickerVisible(sticker.visible);
        json.setStickerLock(sticker.locked);
        json.setValues(values);
        json.setReEdited(true);
        return json;
    }
}
