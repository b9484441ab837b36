package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's string resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ResourceIds {
    public static final int ob_cs_please_wait = R.string.ob_cs_please_wait;

    private ResourceIds() {
    }
}
