/*
 * Lets the user zoom and rotate the photo inside the shape with two sliders. onCreateView builds
 * the sliders, and onViewCreated seeds them from the host's stickerView and wires them so user
 * drags write straight back to it. Every access checks both listener and stickerView for null, so
 * without a host the sliders sit at their defaults and move with no effect.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** The adjustment menu: zoom (10-300 %) and rotation (-180 to 180°) of the photo in the shape. */
public class AdjustmentFragment extends Fragment {
    public ObCShapeMainActivity listener;
    public SeekBar zoomSeekBar;
    public SeekBar rotationSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView zoomLabel = new TextView(inflater.getContext());
        zoomLabel.setText("Zoom");
        root.addView(zoomLabel);
        zoomSeekBar = new SeekBar(inflater.getContext());
        // Progress 0-290 maps to zoom 0.10-3.00: add 10, then divide by 100.
        zoomSeekBar.setMax(290);
        root.addView(zoomSeekBar);
        TextView rotationLabel = new TextView(inflater.getContext());
        rotationLabel.setText("Rotate");
        root.addView(rotationLabel);
        rotationSeekBar = new SeekBar(inflater.getContext());
        // Progress 0-360 maps to -180 to 180 degrees by subtracting 180.
        rotationSeekBar.setMax(360);
        root.addView(rotationSeekBar);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null && listener.stickerView != null) {
            // This is the inverse of the listeners' mapping: zoom 1.5 gives 150 - 10 = 140, and
            // rotation -90 gives 90. SeekBar clamps values outside its range.
            zoomSeekBar.setProgress(Math.round(listener.stickerView.getZoom() * 100) - 10);
            rotationSeekBar.setProgress(Math.round(listener.stickerView.getStickerRotation()) + 180);
        } else {
            // These defaults mean zoom 1.0 and no rotation.
            zoomSeekBar.setProgress(90);
            rotationSeekBar.setProgress(180);
        }
        zoomSeekBar.setOnSeekBarChangeListener(new SimpleSeekListener(progress -> {
            if (listener != null && listener.stickerView != null) {
                listener.stickerView.setZoom((progress + 10) / 100f);
            }
        }));
        rotationSeekBar.setOnSeekBarChangeListener(new SimpleSeekListener(progress -> {
            if (listener != null && listener.stickerView != null) {
                listener.stickerView.setStickerRotation(progress - 180);
            }
        }));
    }

    /** Passes user changes of a slider on. */
    private static class SimpleSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final java.util.function.IntConsumer onChange;

        SimpleSeekListener(java.util.function.IntConsumer onChange) {
            this.onChange = onChange;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are forwarded, so progress set from code never writes back into the
            // sticker view.
            if (fromUser) {
                onChange.accept(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
