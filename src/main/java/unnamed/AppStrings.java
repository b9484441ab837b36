package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's string resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class AppStrings {
    public static final int err_no_app_found = R.string.err_no_app_found;

    private AppStrings() {
    }
}
