package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's drawable resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ShapeCropDrawables {
    public static final int ob_canvas_color_picker_ic_circle = R.drawable.ob_canvas_color_picker_ic_circle;
    public static final int ob_cs_bg_trans = R.drawable.ob_cs_bg_trans;

    private ShapeCropDrawables() {
    }
}
