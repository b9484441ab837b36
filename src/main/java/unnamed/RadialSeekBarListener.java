/*
 * Radius slider for the gradient picker dialog: each change stores a radius of at least 1 percent
 * in the dialog, updates the percent label if it exists, and redraws the preview.
 */
package unnamed;

import android.widget.SeekBar;

/** The radial gradient's radius slider (percent of the preview's smaller side). */
public class RadialSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GradientColorPickerDialog dialog;
    public final int type;

    public RadialSeekBarListener(GradientColorPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is raised to 1, so the radius is never zero and the label shows "1%".
        dialog.radialProgress = Math.max(1, progress);
        dialog.radialRadius = dialog.radialProgress;
        if (dialog.radialDegreeText != null) {
            dialog.radialDegreeText.setText(dialog.radialProgress + "%");
        }
        // The redraw runs after both radius fields are set, so the preview reads the new value.
        dialog.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
