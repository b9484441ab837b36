package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's layout resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ColorPickerLayouts {
    public static final int ob_gradient_color_picker_dialog_root = R.layout.ob_gradient_color_picker_dialog_root;

    private ColorPickerLayouts() {
    }
}
