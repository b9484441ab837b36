package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's view id resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class GradientViewIds {
    public static final int imgSelectRight = R.id.imgSelectRight;
    public static final int layGradient = R.id.layGradient;
    public static final int laySelectGradient = R.id.laySelectGradient;
    public static final int proLabel = R.id.proLabel;

    private GradientViewIds() {
    }
}
