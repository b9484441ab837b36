package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's drawable resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ColorPickerResources {
    public static final int ob_color_picker_select_border = R.drawable.ob_color_picker_select_border;
    public static final int ob_color_picker_selectborder_transperant = R.drawable.ob_color_picker_selectborder_transperant;

    private ColorPickerResources() {
    }
}
