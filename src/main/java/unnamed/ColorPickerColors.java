/*
 * Gathers colour resource ids for the colour picker's themed elements as static finals, in a class
 * that cannot be instantiated.
 */
package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's colour resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ColorPickerColors {
    /**
     * Ids come in dark and light theme pairs: the gradient button's default and selected colours,
     * then the picker name, edit text and group title text colours.
     */
    public static final int obColorPickerAddGradientDefaultColorDarkTheme = R.color.obColorPickerAddGradientDefaultColorDarkTheme;
    public static final int obColorPickerAddGradientDefaultColorLightTheme = R.color.obColorPickerAddGradientDefaultColorLightTheme;
    public static final int obColorPickerAddGradientSelectedColorDarkTheme = R.color.obColorPickerAddGradientSelectedColorDarkTheme;
    public static final int obColorPickerAddGradientSelectedColorLightTheme = R.color.obColorPickerAddGradientSelectedColorLightTheme;
    public static final int obColorPickerColorPickerName_Dark_Theme_Color = R.color.obColorPickerColorPickerName_Dark_Theme_Color;
    public static final int obColorPickerColorPickerName_Light_Theme_Color = R.color.obColorPickerColorPickerName_Light_Theme_Color;
    public static final int obColorPickerEditText_Dark_Theme_Color = R.color.obColorPickerEditText_Dark_Theme_Color;
    public static final int obColorPickerEditText_Light_Theme_Color = R.color.obColorPickerEditText_Light_Theme_Color;
    public static final int obColorPickerGroupTitleText_Dark_Theme_Color = R.color.obColorPickerGroupTitleText_Dark_Theme_Color;
    public static final int obColorPickerGroupTitleText_Light_Theme_Color = R.color.obColorPickerGroupTitleText_Light_Theme_Color;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private ColorPickerColors() {
    }
}
