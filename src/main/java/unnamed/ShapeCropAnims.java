package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's animation resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ShapeCropAnims {
    public static final int ob_cs_bottom_to_top_enter_anim = R.anim.ob_cs_bottom_to_top_enter_anim;
    public static final int ob_cs_top_to_bottom_exit_anim = R.anim.ob_cs_top_to_bottom_exit_anim;

    private ShapeCropAnims() {
    }
}
