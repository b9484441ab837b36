package unnamed;

import com.talrono.obcolorpicker.ui.view.ObColorPickerGradientSeekBar;

/** The shade slider of the gradient dialog: the colour goes to the selected colour stop. */
public class GradientColorChangeListener implements ObColorPickerGradientSeekBar.OnColorChangeListener {
    public final GradientColorPickerDialog dialog;
    public final int type;

    public GradientColorChangeListener(GradientColorPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onColorChanged(int color) {
        dialog.setSelectedStopColor(color);
    }
}
