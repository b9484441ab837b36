package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Frame that holds a card preview and keeps the card's aspect ratio; the sizing lives in
 * MyCardViewNew, this name adds setRatio.
 */
public class MyCardView extends MyCardViewNew {
    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio, float width, float height) {
        setAspectRatio(ratio, width, height);
    }
}
