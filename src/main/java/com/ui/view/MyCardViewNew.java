package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a card's layers and keeps the card's aspect ratio: it takes the largest size
 * of that ratio that fits the space its parent offers.
 */
public class MyCardViewNew extends FrameLayout {
    /** Width divided by height; 0 until a card size is set. */
    public float ratio;

    public MyCardViewNew(Context context) {
        super(context);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float ratio, float width, float height) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setCardSize(float ratio, float width, float height) {
        setAspectRatio(ratio, width, height);
    }

    public void setCardRatio(float ratio, float width, float height) {
        setAspectRatio(ratio, width, height);
    }

    public void setSize(float ratio, float width, float height) {
        setAspectRatio(ratio, width, height);
    }

    public void setRestartActivity(Object activity) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int[] size = CardSizes.fit(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
    }
}
