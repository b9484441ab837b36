package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import unnamed.HuePickerBase;

/**
 * The hue bar: a seek bar over a rainbow; its progress (0-360 by default) is the hue, reported to
 * the listener while dragging, or only when the finger lifts if refresh-on-stop is set.
 */
public class ObColorPickerHuePicker extends HuePickerBase implements SeekBar.OnSeekBarChangeListener {
    /** Hears the picked hue in degrees and its full colour. */
    public interface OnHuePickedListener {
        void onHuePicked(float hue, int color);
    }

    private OnHuePickedListener hueListener;
    private boolean refreshOnStopProgress;

    public ObColorPickerHuePicker(Context context) {
        super(context);
        init();
    }

    public ObColorPickerHuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObColorPickerHuePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(360);
        int[] rainbow = new int[7];
        for (int i = 0; i < rainbow.length; i++) {
            rainbow[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, rainbow);
        track.setCornerRadius(12f);
        setProgressDrawable(track);
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnHuePickedListener(OnHuePickedListener listener) {
        this.hueListener = listener;
    }

    public void setRefreshOnStopProgress(boolean refreshOnStop) {
        this.refreshOnStopProgress = refreshOnStop;
    }

    /** The hue of the current position, in degrees. */
    public float getHue() {
        return getMax() == 0 ? 0f : getProgress() * 360f / getMax();
    }

    private void report() {
        if (hueListener != null) {
            float hue = getHue();
            hueListener.onHuePicked(hue, Color.HSVToColor(new float[]{hue, 1f, 1f}));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && !refreshOnStopProgress) {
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
