/*
 * Holds drawable resource ids for the colour picker as static finals, in a class that cannot be
 * instantiated.
 */
package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's drawable resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ColorPickerDrawables {
    /**
     * Backgrounds of the add-gradient button, default and selected, each in a dark and a light
     * theme form.
     */
    public static final int ob_color_picker_add_gradient_default_dark_theme = R.drawable.ob_color_picker_add_gradient_default_dark_theme;
    public static final int ob_color_picker_add_gradient_default_light_theme = R.drawable.ob_color_picker_add_gradient_default_light_theme;
    public static final int ob_color_picker_add_gradient_selected_dark_theme = R.drawable.ob_color_picker_add_gradient_selected_dark_theme;
    public static final int ob_color_picker_add_gradient_selected_light_theme = R.drawable.ob_color_picker_add_gradient_selected_light_theme;
    /**
     * Background of the edit text, one per theme.
     */
    public static final int ob_color_picker_bg_dialog_edittext_dark_theme = R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme;
    public static final int ob_color_picker_bg_dialog_edittext_light_theme = R.drawable.ob_color_picker_bg_dialog_edittext_light_theme;
    /**
     * The checkbox selector and the rotation drawable have a single form for both themes.
     */
    public static final int ob_color_picker_checkbox_selector = R.drawable.ob_color_picker_checkbox_selector;
    public static final int ob_color_picker_rotation = R.drawable.ob_color_picker_rotation;
    /**
     * Seek bar progress drawable, one per theme.
     */
    public static final int ob_color_picker_seekbar_progress_dark_theme = R.drawable.ob_color_picker_seekbar_progress_dark_theme;
    public static final int ob_color_picker_seekbar_progress_light_theme = R.drawable.ob_color_picker_seekbar_progress_light_theme;
    /**
     * Border of the selected tab, one per theme.
     */
    public static final int ob_color_picker_selected_tab_border_darktheme = R.drawable.ob_color_picker_selected_tab_border_darktheme;
    public static final int ob_color_picker_selected_tab_border_light_theme = R.drawable.ob_color_picker_selected_tab_border_light_theme;
    /**
     * Drop shadow under the toolbar, one per theme.
     */
    public static final int ob_color_picker_toolbar_dropshadow_dark_theme = R.drawable.ob_color_picker_toolbar_dropshadow_dark_theme;
    public static final int ob_color_picker_toolbar_dropshadow_light_theme = R.drawable.ob_color_picker_toolbar_dropshadow_light_theme;

    /**
     * Private, so no instance is made.
     */
    private ColorPickerDrawables() {
    }
}
