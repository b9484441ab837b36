package com.ui.view;

import android.view.View;

/**
 * Works out the largest width and height of a given aspect ratio that fit the measure specs a
 * card view is given.
 */
final class CardSizes {
    private CardSizes() {
    }

    static int[] fit(float ratio, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode == View.MeasureSpec.UNSPECIFIED) {
            return new int[]{width, height};
        }
        if (heightMode == View.MeasureSpec.UNSPECIFIED || (widthMode != View.MeasureSpec.UNSPECIFIED && width / ratio <= height)) {
            return new int[]{width, Math.round(width / ratio)};
        }
        return new int[]{Math.round(height * ratio), height};
    }
}
