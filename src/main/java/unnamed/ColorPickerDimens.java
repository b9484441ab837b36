package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's dimension resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ColorPickerDimens {
    public static final int ob_color_picker_common_radius = R.dimen.ob_color_picker_common_radius;
    public static final int ob_color_picker_style_radius_width = R.dimen.ob_color_picker_style_radius_width;

    private ColorPickerDimens() {
    }
}
