/*
 * Wraps HorizontalScrollView with a switch that, when off, makes both the intercept and touch
 * handlers return false, so the container neither scrolls nor takes touches from its children.
 */
package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/** A horizontal scroll container of the colour dialogs whose scrolling can be paused. */
public class ObColorPickerCompatHorizontalScrollView extends HorizontalScrollView {
    private boolean scrollingEnabled = true;

    public ObColorPickerCompatHorizontalScrollView(Context context) {
        super(context);
    }

    public ObColorPickerCompatHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObColorPickerCompatHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves touches to the children, and a gesture already
        // under way stops scrolling.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
