package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's layout resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class GradientLayoutIds {
    public static final int ob_color_picker_coll_card_gradient = R.layout.ob_color_picker_coll_card_gradient;

    private GradientLayoutIds() {
    }
}
