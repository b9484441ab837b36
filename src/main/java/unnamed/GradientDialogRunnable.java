package unnamed;

/** Delayed work of the gradient dialog: 0 redraws the preview, 1 applies the typed hex colour. */
public class GradientDialogRunnable implements Runnable {
    public final GradientColorPickerDialog dialog;
    public final int type;

    public GradientDialogRunnable(GradientColorPickerDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            dialog.refreshPreview();
        } else {
            dialog.applyHexField();
        }
    }
}
