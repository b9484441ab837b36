package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's colour resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ShapeCropColors {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int obCShapeTransBGColor = R.color.obCShapeTransBGColor;

    private ShapeCropColors() {
    }
}
