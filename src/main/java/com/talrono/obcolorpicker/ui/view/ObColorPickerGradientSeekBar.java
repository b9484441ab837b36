package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The shade slider under the hue bar: white, the hue at full strength, then black. The colour at
 * the thumb goes to the listener as the thumb moves.
 */
public class ObColorPickerGradientSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    /** Hears the colour under the thumb. */
    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    private OnColorChangeListener colorListener;
    private float hue;

    public ObColorPickerGradientSeekBar(Context context) {
        super(context);
        init();
    }

    public ObColorPickerGradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObColorPickerGradientSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(200);
        setProgress(100);
        refreshTrack();
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.colorListener = listener;
    }

    /** Sets the hue in the middle of the slider and reports the colour at the thumb. */
    public void setHue(float hue) {
        this.hue = hue;
        refreshTrack();
        report();
    }

    /** The colour at the current thumb position. */
    public int getColor() {
        int progress = getProgress();
        int half = getMax() / 2;
        if (progress <= half) {
            // White (0) to the pure hue (half).
            float saturation = half == 0 ? 1f : (float) progress / half;
            return Color.HSVToColor(new float[]{hue, saturation, 1f});
        }
        // The pure hue (half) to black (max).
        float value = 1f - (float) (progress - half) / (getMax() - half);
        return Color.HSVToColor(new float[]{hue, 1f, value});
    }

    private void refreshTrack() {
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.WHITE, pure, Color.BLACK});
        track.setCornerRadius(12f);
        setProgressDrawable(track);
    }

    private void report() {
        if (colorListener != null) {
            colorListener.onColorChanged(getColor());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            report();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        report();
    }
}
